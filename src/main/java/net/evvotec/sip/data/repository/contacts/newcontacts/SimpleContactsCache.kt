/*
 * Answers contact lookups from a fixed map keyed by JID. Clearing leaves the map unchanged and
 * completes at once.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

@StabilityInferred(parameters = 1)
internal class SimpleContactsCache(private val contactsByJid: Map<String, Contact>) :
    IContactsCache {
    /**
     * A null jid returns null without touching the map.
     */
    override fun getContact(jid: String?): Contact? = contactsByJid[jid ?: return null]

    override fun findContact(jid: String?): Contact? = null

    override fun getContacts(jids: Collection<String>): List<Contact> {
        // Unknown JIDs are dropped, so the result can be shorter than the input. For example,
        // three JIDs with one unknown give two contacts, in input order.
        return jids.mapNotNull { contactsByJid[it] }
    }

    override fun clear(): Completable = Completable.complete()
}
