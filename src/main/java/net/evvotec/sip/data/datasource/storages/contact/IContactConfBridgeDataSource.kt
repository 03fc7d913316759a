package net.evvotec.sip.data.datasource.storages.contact

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapCompletableCompletable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeMappingFunction
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactListDelegateFunction
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Data source for ConfBridge contacts: import, local storage, search and sync bookkeeping. Sync
 * state is tracked per contact with ContactSyncStatus: updateBridgeSyncStatus writes it and
 * getBridgeContactsBySyncStatus reads it back. runBridgeSync takes receiveContacts as a function,
 * so the remote fetch is built only when the sync runs. Insert and delete return flowable-based
 * completables that complete once every item has been processed. Most loaders emit untyped results
 * (*), so callers must cast. This interface mirrors IContactPersonalDataSource, except that its
 * search also takes allExtensions.
 */
interface IContactConfBridgeDataSource {
    /**
     * Import ConfBridge contacts.
     * @param phoneParser the phone number parser
     */
    fun importBridgeContacts(phoneParser: IPhoneParser): CompletableFromCallable

    /**
     * Get actual ConfBridge contacts.
     */
    fun loadBridgeContacts(): SingleObserveOn<*>

    /**
     * Update sync status for ConfBridge contacts.
     * @param contacts list of contacts to update
     * @param syncStatus new sync status
     */
    fun updateBridgeSyncStatus(
        contacts: ArrayList<*>,
        syncStatus: ContactSyncStatus
    ): CompletableObserveOn

    /**
     * Delete ConfBridge contacts
     * @param contactIds - list of contact ids
     */
    fun deleteBridgeContacts(contactIds: List<String>): FlowableFlatMapCompletableCompletable<*>

    /**
     * Observe ConfBridge contacts
     * @param contactMapper - mapper for contact
     */
    fun observeBridgeContacts(
        contactMapper: (Any?) -> Any?
    ): FlowableObserveOn<List<Contact>>

    /**
     * Clear ConfBridge contacts
     */
    fun clearBridgeContacts(): SingleObserveOn<Int>

    /**
     * Insert ConfBridge contacts
     * @param contacts - list of contacts
     */
    fun insertBridgeContacts(contacts: List<*>): FlowableFlatMapCompletableCompletable<*>

    /**
     * Run sync for ConfBridge contacts
     * @param syncStatus - sync status
     * @param receiveContacts - sync function
     */
    fun runBridgeSync(
        syncStatus: ContactSyncStatus,
        receiveContacts: () -> Single<*>
    ): CompletableObserveOn

    /**
     * Get ConfBridge contacts by sync status
     * @param syncStatus - sync status
     */
    fun getBridgeContactsBySyncStatus(
        syncStatus: ContactSyncStatus
    ): SingleObserveOn<*>

    /**
     * Get ConfBridge contact by number
     * @param phoneNumber - phone number
     */
    fun getBridgeContactByNumber(phoneNumber: String): SingleObserveOn<*>

    /**
     * Search ConfBridge contacts by query
     * @param query - query
     */
    fun searchBridgeContacts(
        query: String,
        isAllExtensions: Boolean,
        allExtensions: String,
        contactMapper: (Any?) -> Any?
    ): SingleObserveOn<List<Contact>>

    /**
     * Get available ConfBridge contacts
     * @param contactIds - list of contact ids
     * @param contactMapper - mapper for contact
     */
    fun queryBridgeContacts(
        contactIds: Collection<String>,
        contactMapper: ContactListDelegateFunction
    ): SingleMap<*, List<Contact>>

    /**
     * @param phoneNumber - phone number
     * @param contactMapper - mapper for contact
     */
    fun updateBridgeContactNumber(
        phoneNumber: String,
        contactMapper: ContactConfBridgeMappingFunction
    ): SingleObserveOn<*>

    /**
     * Filter ConfBridge contacts
     * @param filter - filter
     */
    fun filterBridgeContacts(filter: Regex): CompletableObserveOn

    /**
     * Cancel pending sync for ConfBridge contacts
     */
    fun cancelPendingSync(): CompletableSubscribeOn
}
