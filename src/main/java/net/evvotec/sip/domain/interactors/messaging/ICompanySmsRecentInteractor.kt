package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import net.evvotec.sip.domain.model.messaging.IChatStanza
import rx.Observable
import rx.Single

/**
 * Observable and Single here are RxJava 1. updateLabels and getRecentChatsOnIo return RxJava 3
 * operator types.
 */
interface ICompanySmsRecentInteractor {

    fun getRecentChatsFromServer(): Single<*>

    fun observeRecentUpdates(): Observable<*>

    fun getRecentChatsLocal(): Single<*>

    fun handleChatStanza(chatStanza: IChatStanza): Single<*>

    fun observeUnreadCount(): Observable<*>

    fun observeChatChanges(): Observable<*>

    fun observeCompanySmsGroups(): Observable<*>

    fun observeRecentChats(): Observable<*>

    fun observeChatMessages(tag: String?): Observable<*>

    fun observeMessageDrafts(): Observable<*>

    fun observeGroupByChat(chatJid: String?): Observable<*>

    fun getChatByJid(jid: String?): Single<*>

    fun observeMuteStatus(): Observable<*>

    fun getContactByJid(jid: String?): Single<*>

    fun observeTypingStatus(): Observable<*>

    fun updateLabels(): CompletableFromSingle<*>

    /**
     * The returned stream is already bound to a subscribe scheduler.
     */
    fun getRecentChatsOnIo(): ObservableSubscribeOn<*>

    fun observeChatList(): Observable<*>

    fun observeStatusUpdates(): Observable<*>

    fun observeDrafts(): Observable<*>

    fun observeChatUpdates(): Observable<List<String>>

    fun observeRefreshEvents(): Observable<*>
}
