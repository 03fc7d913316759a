package net.evvotec.sip.data.datasource.storages.ppnsfavorites

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPNNs
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesEntity
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Data source for favorites and ppn
 */
interface IContactFavoritesAndPPNsDataSource {

    /**
     * Get favorites (all stored favorites and business PPNs)
     */
    fun getFavorites(): Single<ContactFavoritesAndPNNs>

    /**
     * Mark favorites as synced
     * @param contactIds - ids of the favorites
     */
    fun syncFavorites(contactIds: List<String>): Completable

    /**
     * Get pending sync items (favorites and PPNs not yet synced)
     */
    fun getPendingSyncItems(): Single<ContactFavoritesAndPNNs>

    /**
     * True when any favorite or PPN is not yet synced
     */
    fun hasNotSyncedData(): Single<Boolean>

    /**
     * Update sync status for a favorite
     * @param id - id of the favorite
     * @param number - phone number
     * @param status - sync status
     */
    fun updateFavoriteSyncStatus(contactId: String, contactType: String, status: SyncStatus): Completable

    /**
     * Mark the contacts' favorites of this type and group as removed (not synced)
     * @param contactIds - contacts to update
     * @param type - contact type
     * @param group - contact group
     */
    fun deleteByContactIds(
        contactIds: List<String>,
        type: Contact.Type,
        group: Contact.Group
    ): Completable

    /**
     * Insert primary number (add to favorites)
     * @param primaryPhoneNumber - primary number to insert
     */
    fun insertPersonalPrimaryNumber(number: ContactPersonalEntity.PrimaryPhoneNumber): Completable

    /**
     * Delete a favorite by ID
     * @param id - id of the favorite to delete
     */
    fun deleteFavoriteContact(contactId: String): Completable

    /**
     * Insert primary number (add to favorites)
     * @param primaryPhoneNumber - primary number to insert
     */
    fun insertAdPrimaryNumber(number: ContactADEntity.PrimaryPhoneNumber): Completable

    /**
     * Get the contact's PPN and its sync status
     * @param contactId - contact id
     * @param type - contact type
     */
    fun getContactIdsByType(contactId: String, type: Contact.Type): Single<Pair<String, SyncStatus>>

    /**
     * Get the favorite's sync status
     */
    fun getPpnByNumber(contactId: String): Single<SyncStatus>

    /**
     * Add favorites
     * @param entities - list of favorite entities
     */
    fun addFavorites(list: List<ContactFavoritesEntity>): Completable

    /**
     * Sync contacts by type
     * @param items - list of items to sync
     * @param contactType - contact type
     * @param syncStatus - sync status
     */
    fun syncContactsByType(
        contactIds: List<String>,
        type: Contact.Type,
        status: SyncStatus
    ): Completable

    /**
     * Remove favorites
     * @param entities - list of favorite entities
     */
    fun removeFavorites(list: List<PrimaryPhoneEntity>): Completable
}
