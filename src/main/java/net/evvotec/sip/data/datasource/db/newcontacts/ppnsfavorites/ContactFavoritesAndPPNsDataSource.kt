/*
 * Serves favorite contacts and primary phone numbers (PPNs) through two DAOs as Rx streams, and
 * each public result applies the ioToMain extensions. Reads combine several DAO queries with zip,
 * so a result is emitted only after every query succeeds, and any failure fails the whole result.
 * Favorite writes are delegated to callable objects that receive this data source itself. Bulk
 * status updates split id lists into chunks of 900 and run one DAO update per chunk. Contact types
 * are dispatched by enum ordinal: ordinal 1 uses personal-number queries and ordinals 3 to 6 use
 * contact-id queries.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.storages.ppnsfavorites.IContactFavoritesAndPPNsDataSource
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.utils.extensions.ioToMainCompletable
import net.evvotec.sip.utils.extensions.ioToMainSingle

/**
 * The DAOs are internal rather than private, so code in the same module that holds this instance,
 * such as the callables given this, can reach them.
 */
@UserScope
class ContactFavoritesAndPPNsDataSource(
    internal val favoritesDao: ContactFavoritesDao,
    internal val ppnsDao: ContactPPNsDao,
    private val mapper: ContactFavoritesAndPPNsMapper
) : IContactFavoritesAndPPNsDataSource {

    override fun deleteFavoriteContact(contactId: String): Completable =
        favoritesDao.deleteByContactId(contactId).ioToMainCompletable()

    // Ordinal 1 is read from the personal PPNs, ordinals 3..6 from the AD PPNs
    override fun getContactIdsByType(contactId: String, type: Contact.Type): Single<Pair<String, SyncStatus>> =
        when (type.ordinal) {
            // These ordinals fail through the returned Single, so the error reaches the subscriber
            // instead of being thrown at call time.
            0, 2 ->
                Single.error<Pair<String, SyncStatus>>(
                    IllegalArgumentException("The Contact Type $type shouldn't be processed here!")
                )

            // The contact id is passed to getByType and the row is reduced to its number and
            // status.
            1 ->
                ppnsDao.getByType(contactId).map { it.number to it.status }

            3, 4, 5, 6 ->
                ppnsDao.getByContactId(contactId).map { it.number to it.status }

            else -> throw NoWhenBranchMatchedException()
        }.ioToMainSingle()

    /**
     * The callable's result is saved with saveAll, and the unchecked cast means the element type
     * is not verified at this point.
     */
    override fun deleteByContactIds(contactIds: List<String>, type: Contact.Type,
                                             group: Contact.Group): Completable =
        Single.fromCallable(ContactFavoritesMappingCallable(contactIds, this, type, group))
            .flatMapCompletable { @Suppress("UNCHECKED_CAST") favoritesDao.saveAll(it as List<ContactFavoritesEntity>) }.ioToMainCompletable()

    /**
     * Pending favorites and both kinds of unsynced PPNs are read in parallel, and the AD rows come
     * before the personal rows in the combined list.
     */
    override fun getPendingSyncItems(): Single<ContactFavoritesAndPNNs> {
        val notSyncedStatuses = SyncStatus.unsyncedStatuses
        return Single.zip(
            favoritesDao.getBySyncStatuses(notSyncedStatuses),
            ppnsDao.getByContactIds(notSyncedStatuses).map { notSyncedAdPPNs ->
                notSyncedAdPPNs.map { ContactPPNsEntity(it.contactIdentity, it.type, it.number, it.status) }
            },
            ppnsDao.getByTypes(notSyncedStatuses).map { notSyncedPersonalPPNs ->
                notSyncedPersonalPPNs.map {
                    // Personal rows get a fixed type string so they can share one list type with
                    // AD rows.
                    ContactPPNsEntity(it.contactId, "privateContact.personalContact", it.number, it.status)
                }
            },
            Function3 { notSyncedFavoriteEntities: List<ContactFavoritesEntity>,
                        notSyncedAdPPNEntities: List<ContactPPNsEntity>,
                        notSyncedPersonalPPNEntities: List<ContactPPNsEntity> ->
                ContactFavoritesAndPNNs(notSyncedFavoriteEntities, notSyncedAdPPNEntities + notSyncedPersonalPPNEntities)
            })
            .ioToMainSingle()
    }

    /**
     * Emits true if either count is above zero; for example, 0 unsynced favorites and 2 unsynced
     * PPNs gives true.
     */
    override fun hasNotSyncedData(): Single<Boolean> {
        val notSyncedStatuses = SyncStatus.unsyncedStatuses
        return Single.zip(
            favoritesDao.countBySyncStatuses(notSyncedStatuses),
            ppnsDao.getNotSyncedByContactIds(notSyncedStatuses),
            BiFunction { notSyncedFavoritesCount: Int, notSyncedPPNsCount: Int ->
                notSyncedFavoritesCount > 0 || notSyncedPPNsCount > 0
            })
            .ioToMainSingle()
    }

    /**
     * The single number is wrapped in a list to reuse the batch insert.
     */
    override fun insertAdPrimaryNumber(number: ContactADEntity.PrimaryPhoneNumber): Completable =
        ppnsDao.insertAll(listOf(number)).ioToMainCompletable()

    // Ids are processed in chunks of 900 per query
    override fun syncFavorites(contactIds: List<String>): Completable =
        Flowable.fromIterable(contactIds.chunked(900))
        .flatMapCompletable { favoritesDao.updateSyncStatus(it).ioToMainCompletable() }

    /**
     * Every PPN is reported as SYNCED, whatever status is stored.
     */
    override fun getFavorites(): Single<ContactFavoritesAndPNNs> =
        Single.zip(
            favoritesDao.getAll(),
            ppnsDao.getAll().map { adContactPPNs ->
                adContactPPNs.map { ContactPPNsEntity(it.contactIdentity, it.type, it.number, SyncStatus.SYNCED) }
            },
            BiFunction {  favorites: List<ContactFavoritesEntity>, ppns:  List<ContactPPNsEntity>
                -> ContactFavoritesAndPNNs(favorites, ppns)
            }).ioToMainSingle()

    /**
     * Like the AD insert, but through the personal-number insert.
     */
    override fun insertPersonalPrimaryNumber(number: ContactPersonalEntity.PrimaryPhoneNumber): Completable =
        ppnsDao.insertAllNumbers(listOf(number)).ioToMainCompletable()

    /**
     * Emits the stored status of the favorite row for contactId.
     */
    override fun getPpnByNumber(contactId: String): Single<SyncStatus> =
        favoritesDao.getByContactId(contactId).map { it.status }.ioToMainSingle()

    /**
     * The list is copied, so later changes to the caller's list do not reach the callable.
     */
    override fun addFavorites(list: List<ContactFavoritesEntity>): Completable =
        Completable.fromCallable(ContactFavoritesSyncCallable(this, ArrayList(list)))
            .ioToMainCompletable()

    /**
     * A new entity is built from the three arguments and written with save.
     */
    override fun updateFavoriteSyncStatus(contactId: String, contactType: String, status: SyncStatus): Completable =
        favoritesDao.save(ContactFavoritesEntity(contactId, contactType, status)).ioToMainCompletable()

    // Ids are processed in chunks of 900 per query; ordinal 1 updates personal PPNs, ordinals 3..6 AD PPNs
    override fun syncContactsByType(
        contactIds: List<String>,
        type: Contact.Type,
        status: SyncStatus
    ): Completable =
        Flowable.fromIterable(contactIds.chunked(900))
            .flatMapCompletable {
                // For 2000 ids this runs updates of 900, 900 and 200 ids, merged by
                // flatMapCompletable, so chunks can run concurrently. An empty list completes
                // without any update and without an error, even for an unsupported type.
                when (type.ordinal) {
                    // For ordinal 1 the given ids are passed as phone numbers.
                    1 ->
                        ppnsDao.updateStatusByNumbers(it, status)
                    3, 4, 5, 6 ->
                        ppnsDao.updateStatusByContactIds(it, status)
                    else ->
                        Completable.error(IllegalArgumentException("The Contact Type $type shouldn't be processed here!"))
                }.ioToMainCompletable()
            }

    /**
     * Arguments are passed in the opposite order from addFavorites, which selects a different
     * constructor. The list is copied here as well.
     */
    override fun removeFavorites(list: List<PrimaryPhoneEntity>): Completable =
        Completable.fromCallable(ContactFavoritesSyncCallable(ArrayList(list), this))
            .ioToMainCompletable()


}
