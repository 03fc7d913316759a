/*
 * Serves two rx roles tied to one chat id. As a BiFunction it turns a ChatEntry and a list of
 * participant rows into a Chat whose participants are the extracted jids. As a
 * CompletableTransformer it appends marking that chat read after an upstream Completable.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sip.data.model.messaging.mapper.DbMessageDataMapper;
import net.evvotec.sip.domain.model.messaging.Chat;

public final class ChatLoadCombiner implements BiFunction, CompletableTransformer {
    public final ChatRepository repository;
    public final String chatId;

    public ChatLoadCombiner(ChatRepository chatRepository, String str) {
        this.repository = chatRepository;
        this.chatId = str;
    }

    @Override // io.reactivex.rxjava3.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // The mapper builds the Chat from the entry, and the chat id is passed in alongside it.
        Chat chat = this.repository.messageDataMapper.toChat((ChatEntry) obj, this.chatId);
        // The second argument is taken as a raw list, so the caller must supply the participant
        // list in the second position of the zip or combine.
        chat.setParticipants(DbMessageDataMapper.Companion.extractParticipantJids((List) obj2));
        return chat;
    }

    @Override // io.reactivex.rxjava3.core.CompletableTransformer
    public final CompletableSource apply(Completable completable) {
        ChatRepository chatRepository = this.repository;
        // getClass is used only to throw NullPointerException at once if the repository is null.
        chatRepository.getClass();
        // andThen subscribes markChatRead only after the upstream completes, so an upstream error
        // skips marking the chat read.
        return completable.andThen(chatRepository.dataManager.markChatRead(this.chatId));
    }
}
