/*
 * Maps a list to a Completable. An empty list deletes the chat's messages up to the stored record
 * id; a non-empty list completes at once with nothing done.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.List;

public final class EmptyChatMessagesFunction implements Function {
    public final ChatRepository repository;
    public final String chatId;
    public final long recordId;

    public EmptyChatMessagesFunction(ChatRepository chatRepository, String str, long j) {
        this.repository = chatRepository;
        this.chatId = str;
        this.recordId = j;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        Completable completable;
        List list = (List) obj;
        ChatRepository chatRepository = this.repository;
        // getClass serves only to throw NullPointerException early if the repository is null.
        chatRepository.getClass();
        if (list.isEmpty()) {
            // Example: an empty list with recordId 120 returns deleteMessagesUntil(120, chatId),
            // while a list of one item returns CompletableEmpty.
            completable = chatRepository.deleteMessagesUntil(this.recordId, this.chatId);
        } else {
            completable = CompletableEmpty.INSTANCE;
        }
        return completable;
    }
}
