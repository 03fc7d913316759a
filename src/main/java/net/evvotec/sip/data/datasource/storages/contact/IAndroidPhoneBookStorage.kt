package net.evvotec.sip.data.datasource.storages.contact

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

/**
 * Reads contacts from the device phone book and returns the results grouped into a ContactData.
 */
interface IAndroidPhoneBookStorage {

    /**
     * Result holder. Every collection is a LinkedHashMap or LinkedHashSet, so iteration follows
     * insertion order.
     */
    class ContactData {
        val contactsById: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        val contactsByName: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        val contactsByEmail: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        /**
         * Phone entries hold the number and its optional type label rather than a generic field
         * map.
         */
        val contactsByPhone: LinkedHashMap<String, DataWithType> = linkedMapOf()
        val contactsByAddress: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        val contactsByOrganization: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        val contactsByNote: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        val contactsByWebsite: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        val contactsByEvent: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        val contactsByRelation: LinkedHashMap<String, MutableMap<String, Any>> = linkedMapOf()
        /**
         * A set, so an id reported more than once is kept only once.
         */
        val deletedContactIds: LinkedHashSet<String> = linkedSetOf()

        data class DataWithType(
            val value: String,
            val type: String?
        )
    }

    /**
     * CompletableFromCallable runs its callable on each subscription, so nothing loads until
     * someone subscribes.
     */
    fun loadPhoneBook(): CompletableFromCallable

    fun getContactsByIds(ids: Collection<String>): ContactData

    fun getContactsByNumbers(numbers: List<String>): ContactData

    fun searchContacts(searchParams: PhoneSearchParams): ContactData
}
