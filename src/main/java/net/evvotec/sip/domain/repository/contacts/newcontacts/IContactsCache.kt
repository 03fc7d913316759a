/*
 * Reads contacts by lookup key, one at a time or in bulk, and clears the cache as a Completable.
 */
package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable

import net.evvotec.sip.domain.model.contact.newcontact.Contact

interface IContactsCache {
    /**
     * Both single lookups accept a null key and may return null.
     */
    fun getContact(lookupKey: String?): Contact?
    fun getContacts(lookupKeys: Collection<String>): List<Contact>
    fun findContact(lookupKey: String?): Contact?
    fun clear(): Completable
}
