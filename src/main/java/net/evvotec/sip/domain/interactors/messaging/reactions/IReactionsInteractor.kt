/*
 * Declares reaction operations for chat messages: clearing and initializing, per-message lookups
 * and streams, syncing a from/to range for a chat, and sending a reaction with a remove flag.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions

import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.ReactionContact
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import rx.Completable
import rx.Observable
import rx.Single

interface IReactionsInteractor {
    fun clearAll()
    fun initialize()
    fun getReactionsForMessage(chatJid: String, messageId: String): Single<ReactionsAuthors>
    /**
     * chatJid is nullable here, unlike the chat parameters of the other methods.
     */
    fun getReactionsStream(chatJid: String?): Observable<MessageReaction.Operation>
    fun getReactionsSummary(messageId: String): Observable<*>
    /**
     * This is the only member that returns an RxJava 3 type. The other reactive members use RxJava
     * 1 rx types, so callers need the matching library or an adapter for each.
     */
    fun observeReactions(chatJid: String, messageId: String): io.reactivex.rxjava3.core.Observable<List<ReactionContact>>
    fun syncReactions(from: Long, to: Long, chatJid: String): Completable
    fun sendReaction(chatJid: String, messageId: String, reaction: String, isRemove: Boolean): Completable
}
