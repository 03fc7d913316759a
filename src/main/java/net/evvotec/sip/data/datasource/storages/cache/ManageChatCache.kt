/*
 * Holds in-memory state for managing a chat: a deleted participant JID, a set of picked contacts,
 * a set of provisional SMS contacts and one provisional channel. The getters return the live sets
 * and the live channel object, so changes made through them change the cache. Both sets are
 * HashSets, so adding an equal contact twice leaves one entry.
 */
package net.evvotec.sip.data.datasource.storages.cache

import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.ChannelProvisional
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sipdata.utils.TextUtil

/**
 * Keeps the deleted participant jid, chosen contacts, SMS contacts and a provisional channel, all
 * in memory.
 */
open class ManageChatCache : IManageChatCache {

    private var deletedParticipantJid: String? = null
    private val contacts = HashSet<Contact>()
    private val provisionalContacts = HashSet<ProvisionalSmsChannelContact>()
    private var provisionalChannel = ChannelProvisional()
    override fun getDeletedParticipantJid(): String? {
        return deletedParticipantJid
    }

    override fun removeProvisionalSmsContact(contact: ProvisionalSmsChannelContact) {
        provisionalContacts.remove(contact)
    }

    override fun setDeletedParticipantJid(jid: String) {
        deletedParticipantJid = jid
    }

    override fun removePickedContact(contactJid: String) {
        // Matches on the contact's organization via TextUtil.isEqual, not on contact equality, and
        // removes only the first match found.
        contacts.find { TextUtil.isEqual(it.organization, contactJid) }
            ?.let { contacts.remove(it) }
    }

    override fun addPickedContact(contact: Contact) {
        contacts.add(contact)
    }

    override fun getPickedContacts(): HashSet<Contact> {
        return contacts
    }

    override fun clearProvisionalChannel() {
        // A new instance is created rather than resetting fields, so a channel object returned
        // earlier keeps its old values.
        provisionalChannel = ChannelProvisional()
    }

    override fun updateProvisionalChannel(text: String, subject: String, isReady: Boolean) {
        // Fields are set in place, so the change shows through any reference already returned by
        // getProvisionalChannel.
        provisionalChannel.text = text
        provisionalChannel.subject = subject
        provisionalChannel.isReady = isReady
    }

    override fun clearProvisionalSmsContacts() {
        provisionalContacts.clear()
    }

    override fun getProvisionalSmsContacts(): HashSet<ProvisionalSmsChannelContact> {
        return provisionalContacts
    }

    override fun addProvisionalSmsContact(contact: ProvisionalSmsChannelContact) {
        provisionalContacts.add(contact)
    }

    override fun getProvisionalChannel(): ChannelProvisional {
        return provisionalChannel
    }

    /**
     * Clears contacts only. The deleted participant jid, SMS contacts and channel stay.
     */
    override fun clearPickedContacts() {
        contacts.clear()
    }
}
