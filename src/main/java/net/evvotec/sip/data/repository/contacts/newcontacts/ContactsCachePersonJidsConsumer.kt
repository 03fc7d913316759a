package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.extensions.getOrganization
import net.evvotec.sip.domain.model.contact.newcontact.Contact

internal class ContactsCachePersonJidsConsumer(
    private val cache: ContactsCache,
    val personalJids: ArrayList<String>
) : Consumer<List<Contact>> {
    override fun accept(t: List<Contact>) {
        cache.logger.value.logObjectDebug(
            "Found ${t.size} personal contacts from requested ${personalJids.size}.",
            null
        )
        t.forEach { contact ->
            contact.getOrganization()?.let {
                // Personal contacts are keyed by getOrganization(), not by contactId. When it
                // returns null, the contact is not cached.
                cache.contactsByJid[it] = contact
            }
        }
    }
}
