/*
 * Turns a collection of jids into a Single list of chats: each result is wrapped in an Optional,
 * and the empty ones are dropped at the end.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.Chat

internal class CompanySmsChatsForGroupFunction : Function<Collection<String>, Single<List<Chat>>> {

    /**
     * onErrorReturn ends the stream at the first error after emitting one empty Optional, so later
     * jids are not processed; an empty jid collection yields an empty list.
     */
    override fun apply(jids: Collection<String>): Single<List<Chat>> =
        Observable.fromIterable(jids)
            // Every lookup fails, so the result is always an empty list.
            .flatMapSingle<Chat> { throw NullPointerException() }
            .map(ChatToOptional)
            .onErrorReturn(OptionalEmptyOnError)
            .toList()
            .map(PresentChatsCollector)
}
