/*
 * Wraps a Chat with its participant contacts, empty by default, and an optional contact for the
 * chat itself.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.contact.newcontact.Contact

@StabilityInferred(parameters = 1)
data class ChatWithContact(
    val chat: Chat,
    val participants: List<Contact> = listOf(),
    val chatContact: Contact? = null
)
