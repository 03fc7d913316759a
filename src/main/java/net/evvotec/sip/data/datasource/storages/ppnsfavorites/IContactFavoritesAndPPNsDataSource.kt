package net.evvotec.sip.data.datasource.storages.ppnsfavorites

import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapCompletableCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Data source for favorites and ppn
 */
interface IContactFavoritesAndPPNsDataSource {

    /**
     * Get favorites
     */
    fun getFavorites(): SingleObserveOn<*>

    /**
     * Sync contacts
     * @param favoritesFromServer - favorites to sync
     */
    fun syncContacts(favoritesFromServer: List<*>): FlowableFlatMapCompletableCompletable<*>

    /**
     * Get pending sync items
     */
    fun getPendingSyncItems(): SingleObserveOn<*>

    /**
     * Update sync status for a favorite
     * @param id - id of the favorite
     * @param number - phone number
     * @param status - sync status
     */
    fun updateFavoriteSyncStatus(id: String, number: String, status: SyncStatus): CompletableObserveOn

    /**
     * Update groups for all contacts
     * @param contacts - contacts to update
     * @param contactGroup - contact type
     * @param group - contact group
     */
    fun updateContactGroups(
        contacts: List<Contact>,
        contactGroup: Contact.Type,
        group: Contact.Group
    ): CompletableObserveOn

    /**
     * Insert primary number (add to favorites)
     * @param primaryPhoneNumber - primary number to insert
     */
    fun insertPersonalPrimaryNumber(primaryPhoneNumber: ContactPersonalEntity.PrimaryPhoneNumber): CompletableObserveOn

    /**
     * Delete a favorite by ID
     * @param id - id of the favorite to delete
     */
    fun deleteFavoriteContact(id: String): CompletableObserveOn

    /**
     * Insert primary number (add to favorites)
     * @param primaryPhoneNumber - primary number to insert
     */
    fun insertAdPrimaryNumber(primaryPhoneNumber: ContactADEntity.PrimaryPhoneNumber): CompletableObserveOn

    /**
     * Get contact IDs by type
     * @param ignoreContactId - ignore contact id
     * @param type - contact type
     */
    fun getContactIdsByType(ignoreContactId: String, type: Contact.Type): SingleObserveOn<List<String?>?>

    /**
     * Get PPNs by phone number
     */
    fun getPpnByNumber(phoneNumber: String): SingleObserveOn<*>

    /**
     * Get PPN contacts
     */
    fun getPpnContacts(): SingleObserveOn<*>

    /**
     * Add favorites
     * @param entities - list of favorite entities
     */
    fun addFavorites(entities: ArrayList<*>): CompletableObserveOn

    /**
     * Sync contacts by type
     * @param items - list of items to sync
     * @param contactType - contact type
     * @param syncStatus - sync status
     */
    fun syncContactsByType(
        items: List<*>,
        contactType: Contact.Type,
        syncStatus: SyncStatus
    ): FlowableFlatMapCompletableCompletable<*>

    /**
     * Remove favorites
     * @param entities - list of favorite entities
     */
    fun removeFavorites(entities: ArrayList<*>): CompletableObserveOn
}
