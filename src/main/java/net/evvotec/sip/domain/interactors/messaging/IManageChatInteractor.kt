/*
 * Declares the contract for chat and channel management: reading and creating chats, changing
 * participants, mute and pending flags, provisional channel and picked-contact state, and event
 * streams for subjects, removals, participants and SMS groups. Most members return RxJava 3 types;
 * a few are plain synchronous calls.
 */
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
    fun removeParticipants(channelJid: String, participantJids: Array<String>): Single<ChatWithContact>
    fun updateChannelInfo(jid: String, name: String?, description: String?): Completable
    /**
     * Takes the search text as a stream and returns a stream of contact lists, not a one-shot
     * result.
     */
    fun listenSearchField(searchField: Observable<String>, isChannel: Boolean): Observable<List<Contact>>
    fun clearPickedContacts(): Completable
    /**
     * Like unmarkChatPending, it returns no reactive type, so callers have no completion or error
     * signal to await.
     */
    fun markChatPending(chatJid: String)
    fun createGroupChat(
        name: String,
        description: String,
        isPublic: Boolean,
        contacts: Collection<Contact>
    ): Single<String>
    fun addContactToProvisioning(contactJid: String): Completable
    fun deleteChat(jid: String): Completable
    fun getChat(chatJid: String): Single<ChatWithContact>
    fun unmarkChatPending(chatJid: String)
    fun getChannelInfo(jid: String): Single<ChatWithContact>
    fun getContact(jid: String): Single<Contact>
    fun getContacts(contactJids: Collection<String>): Single<List<Contact>>
    /**
     * These three getters answer synchronously; only the country code may be null.
     */
    fun getCallAvailability(): CallAvailability
    fun getCurrentUserId(): String
    fun getDetectedCountryCode(): String?
    fun markChatAsUnread(chatJid: String): Completable
    fun leaveChannel(chatJid: String): Completable
    fun addProvisionalContactsToChat(chatJid: String): Single<ChatWithContact>
    /**
     * SingleDefer is a deferred RxJava 3 Single, so its supplier runs anew on each subscription.
     */
    fun getPickedContacts(): SingleDefer<HashSet<Contact>?>
    /**
     * Emits the contact together with a Boolean in one Pair.
     */
    fun changeContactProvisioningState(contactJid: String): Single<Pair<Contact, Boolean>>
    /**
     * Unlike getChat, this returns a Flowable, so it can emit more than one ChatWithContact over
     * time.
     */
    fun getChannel(chatJid: String): Flowable<ChatWithContact>
    fun getProvisionalChannel(): SingleDefer<ChannelProvisional?>
    fun getSubjectChangeObservable(chatJid: String): Observable<MessageSubjectUpdate>
    fun waitForUserRemovedEvent(chatJid: String): Observable<String>
    fun observeSmsEnabled(): Observable<Boolean>
    fun restoreDeletedParticipant(chatJid: String): Single<ChatWithContact>
    fun observeCompanySmsGroupRemoved(chatJid: String): Observable<CompanySmsGroup>
    fun observeChatParticipants(chatJid: String): Observable<List<Contact>>
    /**
     * This is the only member returning an RxJava 1 Observable; the rest use RxJava 3.
     */
    fun observeChatMuted(jid: String): rx.Observable<Boolean>
    fun checkParticipationOnConnection(channelJid: String): Observable<Boolean>
    fun observeCompanySmsGroupRemovedById(companyId: String): Observable<CompanySmsGroup>
    fun observeCompanySmsGroup(companyJid: String): Observable<CompanySmsGroup>
    fun saveChannelInfo(
        channelName: String,
        channelDescription: String,
        isPublic: Boolean
    ): Completable
    fun findDirectoryContacts(jids: ArrayList<String>): Single<Map<String, Contact>>
    fun getOrCreateChat(channelJid: String): Single<Chat>
    fun setChatMuted(jid: String, isChatMuted: Boolean): Completable
    fun clearProvisionalChannel(): Completable
}
