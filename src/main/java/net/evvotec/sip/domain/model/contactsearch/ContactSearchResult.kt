/*
 * Immutable result of one contact search: the current user, found contacts with their matched
 * fields, the search text, an optional compiled pattern and an untyped unread-counter map.
 */
package net.evvotec.sip.domain.model.contactsearch

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.ContactAndMatchedFields
import java.util.regex.Pattern

data class ContactSearchResult(
    val currentUser: ActiveDirectoryContact,
    val foundContacts: Collection<ContactAndMatchedFields>,
    val searchString: String,
    val searchPattern: Pattern?,
    val unreadCountersByJid: Map<*, *>
)
