package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDefer

import net.evvotec.sip.domain.model.call.CallAvailability
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.ChannelProvisional
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate

/**
 * Channel and chat management for the channel screens. The member names are the ones the
 * presenters call; the types are those of ManageChatInteractor.
 */
interface IManageChatInteractor {
    /**
     * Removes the participants on the server, then locally, and returns the reloaded chat.
     */
    fun removeChatMembers(channelJid: String, participantJids: Array<String>): Single<ChatWithContact>
    fun updateChannelInfo(jid: String, name: String?, description: String?): Completable
    fun applyChatUpdates(searchField: Observable<String>, isChannel: Boolean): Observable<List<Contact>>
    /**
     * A deferred Completable runs its work on each subscription, not when this is called.
     */
    fun clearAllChats(): Completable
    fun cancelChatRequest(chatJid: String)
    fun createGroupChat(
        name: String,
        description: String,
        isPublic: Boolean,
        contacts: Collection<Contact>
    ): Single<String>
    fun deleteMessage(contactJid: String): Completable
    fun archiveChat(jid: String): Completable
    fun getChat(chatJid: String): Single<ChatWithContact>
    fun dismissNotification(chatJid: String)
    fun getChannelInfo(jid: String): Single<ChatWithContact>
    fun getContact(jid: String): Single<Contact>
    fun getContacts(contactJids: Collection<String>): Single<List<Contact>>
    fun getCallAvailability(): CallAvailability
    fun getCurrentUserId(): String
    fun getDefaultSenderId(): String?
    fun markChatAsUnread(chatJid: String): Completable
    fun leaveChannel(chatJid: String): Completable
    fun addProvisionalContactsToChat(chatJid: String): Single<ChatWithContact>
    fun loadChatParticipants(): SingleDefer<HashSet<Contact>?>
    fun loadChatSettings(contactJid: String): Single<Pair<Contact, Boolean>>
    fun loadMessagesPage(chatJid: String): Flowable<ChatWithContact>
    fun loadRecentChats(): SingleDefer<ChannelProvisional?>
    fun getSubjectChangeObservable(chatJid: String): Observable<MessageSubjectUpdate>
    fun mapChatToSummary(chatJid: String): Observable<String>
    fun observeChats(): Observable<Boolean>
    fun observeChatPresence(chatJid: String): Single<ChatWithContact>
    fun observeCompanySmsGroupRemoved(chatJid: String): Observable<CompanySmsGroup>
    fun observeChatUpdates(chatJid: String): Observable<List<Contact>>
    fun observeLegacyChat(jid: String): rx.Observable<Boolean>
    fun observeMessages(channelJid: String): Observable<Boolean>
    fun observeTypingStatus(companyId: String): Observable<CompanySmsGroup>
    fun observeUnreadCount(companyJid: String): Observable<CompanySmsGroup>
    fun renameChat(
        channelName: String,
        channelDescription: String,
        isPublic: Boolean
    ): Completable
    fun saveChats(chats: ArrayList<String>): Single<Map<String, Contact>>
    fun searchChats(channelJid: String): Single<Chat>
    fun setChatMuted(jid: String, isChatMuted: Boolean): Completable
    fun syncChats(): Completable
}
