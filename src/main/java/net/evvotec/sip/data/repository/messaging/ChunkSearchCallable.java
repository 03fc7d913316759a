/*
 * Performs one of two deferred jobs chosen by the constructor used: the repository constructor
 * sets type 0, which merges a list of messages into the stored chunks of a chat, and the mapper
 * constructor sets type 1, which builds a chat search result. The jobs share fields, so source and
 * argument hold a repository and a Direction in one case and a second chat list and a
 * FoundChannelsMapper in the other.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.domain.model.messaging.Direction;
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper;
import net.evvotec.sip.ui.mvp.model.chat.search.ChatRecentComparator;
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult;

public final class ChunkSearchCallable implements Callable {
    public final int type;
    public final ArrayList items;
    public final Object source;
    public final Object argument;
    public final String firstText;
    public final String secondText;

    public ChunkSearchCallable(ArrayList arrayList, ArrayList arrayList2, FoundChannelsMapper foundChannelsMapper, String str, String str2) {
        this.type = 1;
        this.items = arrayList;
        this.source = arrayList2;
        this.argument = foundChannelsMapper;
        this.firstText = str;
        this.secondText = str2;
    }

    public ChunkSearchCallable(ChatChunksRepository chatChunksRepository, String str, ArrayList arrayList, String str2, Direction direction) {
        this.type = 0;
        this.source = chatChunksRepository;
        this.firstText = str;
        this.items = arrayList;
        this.secondText = str2;
        this.argument = direction;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                return ((ChatChunksRepository) this.source).getDataManagerChatChunks().mergeChunks(this.firstText, this.secondText, this.items, (Direction) this.argument);
            default:
                // Each list is sorted with ChatRecentComparator into a new list, and the first
                // list's entries are placed ahead of the second list's in one combined list.
                Iterable iterable = (Iterable) SequencesKt.toList(SequencesKt.plus(SequencesKt.plus(SequencesKt.emptySequence(), (Iterable) CollectionsKt.sortedWith(this.items, ChatRecentComparator.INSTANCE)), (Iterable) CollectionsKt.sortedWith((ArrayList) this.source, ChatRecentComparator.INSTANCE)));
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ChatWithContact chatWithContact : (Iterable<ChatWithContact>) iterable) {
                    arrayList.add(((FoundChannelsMapper) this.argument).mapChatWithContact(chatWithContact, this.firstText, this.secondText));
                }
                // The number is the index of the last entry taken from the first list: three items
                // and two source chats give five results and 2, while an empty first list gives
                // -1.
                return new FoundUiChannelsResult.List(this.items.size() - 1, arrayList);
        }
    }
}
