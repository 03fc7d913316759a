/*
 * Drops contacts whose type is CHAT_BOT, keeps every other contact and returns a new list.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ContactCanBeAddedToChannelFilter : IContactsFilter {
    override fun filter(contacts: Collection<Contact>): Collection<Contact> {
        return contacts.filter { it.type != Contact.Type.CHAT_BOT }
    }
}
