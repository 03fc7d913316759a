package net.evvotec.sip.domain.interactors.messaging.reactions

import rx.Completable
import rx.Observable
import rx.Single

interface IReactionsInteractor {
    fun clearAll()
    fun initialize()
    fun getReactionsForMessage(chatJid: String, messageId: String): Single<*>
    fun getReactionsStream(chatJid: String): Observable<*>
    fun getReactionsSummary(messageId: String): Observable<*>
    /**
     * Returns an RxJava 3 type, while the other methods use RxJava 1.
     */
    fun observeReactions(chatJid: String, messageId: String): io.reactivex.rxjava3.core.Observable<*>
    /**
     * Ids here are Long, while the other methods take String ids.
     */
    fun removeReaction(messageId: Long, reactionId: Long, chatJid: String): Completable
    fun sendReaction(chatJid: String, messageId: String, reaction: String, isRemove: Boolean): Completable
}
