package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

import net.evvotec.sip.domain.model.call.CallAvailability
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Presence

/**
 * Every return type here is a concrete RxJava operator class, not Single, Observable or
 * Completable. An implementation must end in exactly that operator, so changing its final step
 * changes this interface.
 */
interface IManageChatInteractor {
    /**
     * SingleDelayWithCompletable comes from Single.delaySubscription(Completable). The Single is
     * subscribed only after that Completable completes.
     */
    fun addChatMembers(chatJid: String?, memberJids: Array<String?>?): SingleDelayWithCompletable<*>
    fun addParticipant(chatJid: String?, participantJid: String?, role: String?): SingleFlatMapCompletable<*>
    fun applyChatUpdates(
        updatesObservable: ObservableDoOnEach<MutableList<Chat>?>?,
        shouldSave: Boolean
    ): Observable<MutableList<Chat>>
    /**
     * A deferred Completable runs its work on each subscription, not when this is called.
     */
    fun clearAllChats(): CompletableDefer
    /**
     * Returns nothing to subscribe to, so callers cannot observe completion or failure.
     */
    fun cancelChatRequest(chatJid: String?)
    fun createGroupChat(
        chatName: String?,
        chatId: String?,
        isPublic: Boolean,
        participants: MutableCollection<String?>?
    ): SingleFlatMap<String?, Pair<Chat?, String?>?>
    fun deleteMessage(messageId: String?): SingleFlatMapCompletable<*>
    fun archiveChat(chatId: String?): CompletableAndThenCompletable
    fun deleteChat(chatId: String?): SingleFlatMap<*, Chat?>
    fun dismissNotification(recipient: String?)
    fun fetchChatDetails(chatId: String?): SingleFlatMap<Chat?, Chat?>
    fun findChat(chatJid: String?): Single<Chat>
    fun forwardMessages(messages: MutableCollection<*>?): Single<Boolean>
    /**
     * A plain synchronous read that may return null, unlike the reactive members.
     */
    fun getCallAvailability(): CallAvailability?
    fun getCurrentUserId(): String?
    fun getDefaultSenderId(): String?
    fun leaveChat(chatJid: String): SingleFlatMapCompletable<*>
    fun loadChatByJid(jid: String?): SingleFlatMap<Chat, Chat?>
    fun loadChatParticipants(): SingleDefer<*>
    fun loadChatSettings(jid: String?): SingleFlatMap<Chat?, Chat>
    fun loadMessagesPage(chatJid: String?): FlowableFlatMapSingle<*, *>
    /**
     * Chats are loaded at subscription, and again on each resubscription.
     */
    fun loadRecentChats(): SingleDefer<MutableList<Chat?>?>
    fun markChatAsRead(chatId: String?): SingleFlatMap<*, *>
    fun mapChatToSummary(chatJid: String?): ObservableMap<*, *>
    fun observeChats(): io.reactivex.rxjava3.core.Observable<MutableList<Chat>>
    fun observeChatPresence(chatJid: String?): io.reactivex.rxjava3.core.Observable<Map<String, Presence>>
    fun observeChatStatus(chatId: String?): ObservableSubscribeOn<*>
    fun observeChatUpdates(chatJid: String?): io.reactivex.rxjava3.core.Observable<Chat>
    /**
     * Unlike the rest of this interface, this returns an RxJava 1 Observable, so RxJava 3 callers
     * need a bridge.
     */
    fun observeLegacyChat(chatJid: String?): rx.Observable<Chat?>
    fun observeMessages(chatJid: String): ObservableFlatMapSingle<*, *>
    fun observeTypingStatus(chatJid: String): io.reactivex.rxjava3.core.Observable<out Set<String>>
    fun observeUnreadCount(chatJid: String): io.reactivex.rxjava3.core.Observable<Int>
    /**
     * The Completable itself is nullable, so callers must null-check before subscribing.
     */
    fun renameChat(
        chatJid: String?,
        newName: String?,
        preserveSpecialChar: Boolean
    ): CompletableDefer?
    fun saveChats(chats: ArrayList<Chat?>): Single<MutableList<out Chat>>
    fun searchChats(query: String?): Single<MutableList<out Chat>>
    fun setChatMuted(chatJid: String?, isMuted: Boolean): Completable
    fun syncChats(): CompletableDefer
}
