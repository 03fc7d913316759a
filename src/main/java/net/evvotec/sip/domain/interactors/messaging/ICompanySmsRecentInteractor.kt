package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.IChatStanza
import net.evvotec.sip.domain.model.messaging.Message
import rx.Observable
import rx.Single

/**
 * Observable and Single here are RxJava 1. getChatInteractions and saveRecentChats return RxJava 3
 * types.
 */
interface ICompanySmsRecentInteractor {

    fun getRecentChatsFromServer(): Single<List<Chat>>

    fun getNewMessageObservable(): Observable<List<Chat>>

    fun getRecentChatsLocal(): Observable<List<ChatWithContact>>

    fun getRecentChatsLocalSingle(): Single<List<ChatWithContact>>

    fun handleChatStanza(stanza: IChatStanza?): Single<List<ChatWithContact>>

    fun getUnreadCountObservable(): Observable<Int>

    fun getMarkAsUnreadSignObservable(): Observable<String>

    fun observeChatChanges(): Observable<ChatMessageDraft>

    fun observeCompanySmsGroups(): Observable<Boolean>

    fun observeRecentChats(): Observable<List<ChatWithContact>>

    fun observeChatMessages(chatJid: String): Observable<List<CompanySmsGroup>>

    fun observeMessageDrafts(): Observable<List<Message>>

    fun observeGroupByChat(chatJid: String): Observable<List<CompanySmsGroup>>

    fun getChatByJid(searchString: String): Single<List<ChatWithContact>>

    fun searchForOldCompanySmsChats(searchString: String): Single<List<ChatWithContact>>

    fun getChatInteractions(): io.reactivex.rxjava3.core.Observable<Pair<ChatInteraction, Contact?>>

    fun getGroupAddedObservable(): Observable<CompanySmsGroup>

    fun getChannelAddedObservable(): Observable<Chat>

    fun getGroupRemovedObservable(): Observable<String>

    fun getJidChannelRemovedObservable(): Observable<String>

    fun observeChatUpdates(): Observable<List<ChatWithContact>>

    fun saveRecentChats(): Completable
}
