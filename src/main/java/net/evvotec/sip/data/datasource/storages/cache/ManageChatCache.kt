package net.evvotec.sip.data.datasource.storages.cache

import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.ChannelProvisional
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sipdata.utils.TextUtil

/**
 * Keeps one pending chat id, chosen contacts, SMS contacts and a provisional channel, all in
 * memory.
 */
open class ManageChatCache : IManageChatCache {

    private var currentChatJid: String? = null
    private val contacts = HashSet<Contact>()
    private val provisionalContacts = HashSet<ProvisionalSmsChannelContact>()
    private var provisionalChannel = ChannelProvisional()
    override fun getPendingChatId(): String? {
        return currentChatJid
    }

    override fun removeProvisionalSmsContact(contact: ProvisionalSmsChannelContact) {
        provisionalContacts.remove(contact)
    }

    override fun setPendingChatId(chatJid: String) {
        currentChatJid = chatJid
    }

    override fun removeInteractingChat(chatJid: String) {
        // Matches by the contact's organization, not by a contact JID, and removes only the first
        // match.
        contacts.find { TextUtil.isEqual(it.organization, chatJid) }
            ?.let { contacts.remove(it) }
    }

    override fun addProvisionalContact(contact: Contact) {
        contacts.add(contact)
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller affect the cache.
     */
    override fun getInteractingChats(): HashSet<Contact> {
        return contacts
    }

    override fun clearProvisionalChannel() {
        // Replaces the instance rather than resetting it, so a channel fetched earlier keeps its
        // old values.
        provisionalChannel = ChannelProvisional()
    }

    override fun addProvisionalChannel(text: String, subject: String, isReady: Boolean) {
        // Mutates the current instance, so references already returned by getProvisionalChannel
        // see the change.
        provisionalChannel.text = text
        provisionalChannel.subject = subject
        provisionalChannel.isReady = isReady
    }

    override fun resetPendingContact() {
        provisionalContacts.clear()
    }

    override fun getMessageNotifications(): HashSet<ProvisionalSmsChannelContact> {
        return provisionalContacts
    }

    override fun addProvisionalSmsContact(contact: ProvisionalSmsChannelContact) {
        provisionalContacts.add(contact)
    }

    override fun getProvisionalChannel(): ChannelProvisional {
        return provisionalChannel
    }

    /**
     * Clears contacts only. The pending id, SMS contacts and channel stay.
     */
    override fun clearCache() {
        contacts.clear()
    }
}
