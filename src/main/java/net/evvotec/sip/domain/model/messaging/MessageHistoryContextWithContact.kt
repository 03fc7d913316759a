/*
 * Wraps a history context and, once at construction, looks up in the cache the contacts for the
 * target message's reply sender and its chat.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

class MessageHistoryContextWithContact(
    val history: MessageHistoryContext,
    val contactsCache: IContactsCache
) {

    val replyContact: Contact?
    val chatContact: Contact?

    init {
        val target = history.targetMessage
        // This lookup runs only in init, so later changes to the cache do not update these fields.
        replyContact = contactsCache.getContact(target.reply?.from)
        chatContact = contactsCache.getContact(target.userJid)
    }
}
