/*
 * Declares the contract for choosing SMS channel recipients: loading the user, channels and
 * recipients, and keeping provisional contacts addressed by Uri. It also searches contacts and
 * creates SMS chats, group MMS channels and SMS jids from phone numbers.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact

/**
 * Recipient loading, import and editing for SMS channel chats.
 */
interface ISmsRecipientsInteractor {
    fun getCurrentUser(): Single<ActiveDirectoryContact>
    fun loadSelectedRecipients(): Single<List<Chat>>
    fun loadRecipientsLazy(): Single<Collection<ProvisionalSmsChannelContact>>
    fun loadSmsChannels(): Single<out Collection<CompanySmsGroup>>
    fun isJapaneseLocale(): Boolean
    /**
     * Unlike the same-named getter in IManageChatInteractor, this country code is non-null.
     */
    fun getDetectedCountryCode(): String
    fun removeProvisionalSmsChannelContact(contactUri: Uri): Completable
    fun isProvisionalSmsChannelContact(contactUri: Uri): Single<Boolean>
    fun getSmsExtensionLength(): Int
    fun clearRecipients(): Completable
    fun createCompanySmsChat(phoneNumber: String, groupId: String): Single<String>
    /**
     * Emits the contact paired with a Boolean in one result.
     */
    fun changeSmsChannelContactProvisioningState(contact: ProvisionalSmsChannelContact): Single<Pair<ProvisionalSmsChannelContact, Boolean>>
    fun createGroupMmsChannel(
        groupName: String,
        contacts: Collection<ProvisionalSmsChannelContact>
    ): Single<String>
    fun addProvisionalSmsChannelContact(contact: ProvisionalSmsChannelContact): Completable
    /**
     * Returns a Flowable, so one query may yield several lists.
     */
    fun searchContacts(query: String): Flowable<out List<Contact>>
    fun createSmsJid(phoneNumber: String): Single<String>

}
