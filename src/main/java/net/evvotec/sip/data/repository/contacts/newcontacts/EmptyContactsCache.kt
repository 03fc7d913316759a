/*
 * Contacts cache that holds nothing: each single lookup returns null, a batch lookup returns an
 * empty list, and clear completes at once.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

@StabilityInferred(parameters = 1)
internal class EmptyContactsCache : IContactsCache {
    override fun getContact(jid: String?): Contact? = null

    override fun findContact(jid: String?): Contact? = null

    override fun getContacts(jids: Collection<String>): List<Contact> = emptyList()

    override fun clear(): Completable = Completable.complete()
}
