/*
 * Pairs a subject update with its author and chat contacts. Either contact may be null.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.domain.model.contact.newcontact.Contact

data class MessageSubjectUpdateWithContact(
    val update: MessageSubjectUpdate,
    val author: Contact?,
    val chatContact: Contact?
)
