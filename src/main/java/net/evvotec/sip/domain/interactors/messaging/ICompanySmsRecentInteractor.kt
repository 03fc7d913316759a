/*
 * Declares what the recent company SMS chats flow needs: recent chats from the server and locally,
 * handling of incoming chat stanzas, searches by text, and streams of unread counts and of chat,
 * group, channel, draft, presence and call changes.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.IChatStanza
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MuteStatus
import java.util.Optional
import rx.Observable
import rx.Single

/**
 * Observable and Single here are RxJava 1. getChatInteractions and saveRecentChats return RxJava 3
 * types.
 */
interface ICompanySmsRecentInteractor {

    fun getRecentChatsFromServer(): Single<String>

    fun getNewMessageObservable(): Observable<Chat>

    /**
     * Both return the local groups; the Observable may emit repeatedly, the Single exactly once or
     * an error.
     */
    fun getRecentChatsLocal(): Observable<Collection<CompanySmsGroup>>

    fun getRecentChatsLocalSingle(): Single<Collection<CompanySmsGroup>>

    /**
     * The stanza may be null, and the Single emits an Optional that may be empty.
     */
    fun handleChatStanza(stanza: IChatStanza?): Single<Optional<*>>

    fun getUnreadCountObservable(): Observable<Int>

    fun getMarkAsUnreadSignObservable(): Observable<Map<String, MarkAsUnreadSign>>

    fun observeChatChanges(): Observable<Chat>

    fun observeCompanySmsGroups(): Observable<Boolean>

    fun observeRecentChats(): Observable<Map<String, MuteStatus>>

    fun observeChatMessages(chatJid: String): Observable<CompanySmsGroup>

    fun observeMessageDrafts(): Observable<Chat>

    fun observeGroupByChat(chatJid: String): Observable<CompanySmsGroup>

    fun getChatByJid(searchString: String): Single<List<ChatWithContact>>

    fun searchForOldCompanySmsChats(searchString: String): Single<List<ChatWithContact>>

    /**
     * The Contact in each pair is nullable.
     */
    fun getChatInteractions(): io.reactivex.rxjava3.core.Observable<Pair<ChatInteraction, Contact?>>

    fun getGroupAddedObservable(): Observable<CompanySmsGroup>

    fun getChannelAddedObservable(): Observable<Chat>

    /**
     * Removal streams emit String values rather than the removed group or chat objects.
     */
    fun getGroupRemovedObservable(): Observable<String>

    fun getJidChannelRemovedObservable(): Observable<String>

    fun observeCompanySmsGroupUpdates(): Observable<CompanySmsGroup>

    fun observeChatUpdates(): Observable<Chat>

    fun observeRecentChatsCleared(): Observable<Boolean>

    fun observeDrafts(): Observable<Chat>

    fun observePresenceUpdates(): Observable<Chat>

    fun observeCallUpdates(): Observable<Chat>

    /**
     * Completes without a value, in RxJava 3 like getChatInteractions.
     */
    fun saveRecentChats(): Completable
}
