/*
 * Immutable pairing of a possibly null ChatMessageDraft with an IContactsCache.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

@StabilityInferred(parameters = 1)
data class ChatMessageDraftWithContact(
    val draft: ChatMessageDraft?,
    val contactsCache: IContactsCache,
) {
}
