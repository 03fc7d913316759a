package net.evvotec.sip.data.datasource.storages.contact

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapCompletableCompletable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactListDelegateFunction
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Data source for personal contacts, parallel to the ConfBridge source. Sync state is stored per
 * contact with ContactSyncStatus: updatePersonalSyncStatus writes it,
 * getPersonalContactsBySyncStatus reads it, and resetPersonalSync resets it. runPersonalSync
 * receives the fetch as a function, so remote contacts are requested only when the sync executes.
 * observePersonalContactChanges is keyed by contact id, not by number, and its result is nullable.
 * Loaders typed with * emit untyped results that callers must cast.
 */
interface IContactPersonalDataSource {

    /**
     * Observe Personal contacts
     */
    fun observePersonalContacts(
        contactMapper: (Any?) -> Any?
    ): FlowableObserveOn<List<Contact>>


    /**
     * Import Personal contacts
     * @param props - phone number parser
     */
    fun importPersonalContacts(props: IPhoneParser): CompletableFromCallable

    /**
     * Load all personal contacts
     */
    fun loadPersonalContacts(): SingleObserveOn<*>

    /**
     * Delete personal contacts
     * @param contactIds - list of contact ids
     */
    fun deletePersonalContacts(contactIds: List<String>): CompletableObserveOn

    /**
     * Run sync for personal contacts
     */
    fun runPersonalSync(
        syncStatus: ContactSyncStatus,
        receiveContacts: () -> Single<*>
    ): CompletableObserveOn

    /**
     * Get personal contacts by sync status
     * @param syncStatus - sync status
     */
    fun getPersonalContactsBySyncStatus(
        syncStatus: ContactSyncStatus
    ): SingleObserveOn<*>

    /**
     * Search contacts by query
     * @param query - query
     */
    fun searchPersonalContacts(
        query: String,
        isAllExtensions: Boolean,
        contactMapper: (Any?) -> Any?
    ): SingleObserveOn<List<Contact>>

    /**
     * Load available personal contacts
     * @param ids - list of contact ids
     */
    fun queryPersonalContacts(
        ids: Collection<String>,
        contactMapper: ContactListDelegateFunction
    ): SingleMap<*, List<Contact>>

    /**
     * Update sync status for personal contacts.
     * @param contacts list of contacts to update
     * @param syncStatus new sync status
     */
    fun updatePersonalSyncStatus(
        contacts: ArrayList<*>,
        syncStatus: ContactSyncStatus
    ): CompletableObserveOn

    /**
     * Observe personal contacts changes by ID
     */
    fun observePersonalContactChanges(
        id: String,
        contactMapper: (Any?) -> Any?
    ): SingleObserveOn<Contact?>

    /**
     * Insert personal contacts
     */
    fun insertPersonalContacts(contacts: List<*>): FlowableFlatMapCompletableCompletable<*>

    /**
     * Clear personal contacts
     */
    fun clearPersonalContacts(): SingleObserveOn<Int>

    /**
     * Get personal contact by number
     * @param phoneNumber - phone number
     */
    fun getPersonalContactByNumber(phoneNumber: String): SingleObserveOn<*>

    /**
     * Reset sync status for personal contacts
     */
    fun resetPersonalSync(): CompletableObserveOn

    /**
     * Filter personal contacts
     * @param filter - filter
     */
    fun filterPersonalContacts(filter: Regex): CompletableObserveOn
}
