package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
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
            (contact as? ActiveDirectoryContact)?.jid?.let {
                // The contacts found by jid are keyed by their jid; a contact without one is not
                // cached.
                cache.contactsByJid[it] = contact
            }
        }
    }
}
