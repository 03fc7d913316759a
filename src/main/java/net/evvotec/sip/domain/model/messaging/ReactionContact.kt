/*
 * Plain holder that pairs a Contact with the current user's ActiveDirectoryContact and an order
 * value; unlike the reaction models, it is not Parcelable.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact

data class ReactionContact(
    val contact: Contact,
    val currentUser: ActiveDirectoryContact,
    val order: Int
)
