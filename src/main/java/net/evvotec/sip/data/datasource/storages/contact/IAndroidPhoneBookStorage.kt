package net.evvotec.sip.data.datasource.storages.contact


/**
 * Reads contacts from the device phone book and returns the results grouped into a ContactData.
 */
interface IAndroidPhoneBookStorage {

    /**
     * Result holder. Every collection is a LinkedHashMap or LinkedHashSet, so iteration follows
     * insertion order.
     */
    class ContactData {
        /**
         * Display name per contact id (ContactsContract.Contacts._ID); its keys list the contacts.
         */
        val contactsById: LinkedHashMap<Int, String> = linkedMapOf()
        val phoneticFirstNames: LinkedHashMap<Int, String> = linkedMapOf()
        val phoneticLastNames: LinkedHashMap<Int, String> = linkedMapOf()
        /**
         * Organization fields, one value per contact.
         */
        val companies: LinkedHashMap<Int, String> = linkedMapOf()
        val jobs: LinkedHashMap<Int, String> = linkedMapOf()
        val departments: LinkedHashMap<Int, String> = linkedMapOf()
        val locations: LinkedHashMap<Int, String> = linkedMapOf()
        /**
         * Phone entries hold the number and its optional type label.
         */
        val contactsByPhone: LinkedHashMap<Int, MutableList<DataWithType>> = linkedMapOf()
        val contactsByEmail: LinkedHashMap<Int, MutableList<DataWithType>> = linkedMapOf()
        /**
         * Numbers marked as the contact's primary number (Data.IS_PRIMARY).
         */
        val primaryNumbers: LinkedHashMap<Int, MutableList<String>> = linkedMapOf()
        /**
         * A set, so an id reported more than once is kept only once.
         */
        val favoriteContactIds: LinkedHashSet<Int> = linkedSetOf()

        data class DataWithType(
            val value: String,
            val type: String?
        )
    }

    fun getContactsByIds(ids: Collection<String>): ContactData

    /**
     * Every contact when ids is null, otherwise only the given contact ids.
     */
    fun queryContacts(ids: Collection<String>?): ContactData
}
