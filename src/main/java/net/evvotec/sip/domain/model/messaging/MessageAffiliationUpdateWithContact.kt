/*
 * Pairs an affiliation update with the participant, author and chat contacts resolved for it. Any
 * of these contacts may be null.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.domain.model.contact.newcontact.Contact

data class MessageAffiliationUpdateWithContact(
    val update: MessageAffiliationUpdate,
    val participant: Contact?,
    val author: Contact?,
    val chatContact: Contact?,
)
