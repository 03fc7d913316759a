/*
 * Pairs a message with a contacts cache for looking up its contacts.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

data class MessageWithContact(
    val message: Message,
    val contactsCache: IContactsCache
)
