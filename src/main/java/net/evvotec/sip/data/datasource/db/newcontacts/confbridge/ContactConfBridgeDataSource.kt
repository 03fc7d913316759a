package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.rx.Rx3Schedulers

/**
 * Local store of ConfBridge contacts and their sync statuses, as ContactConfBridgeRepoDelegate uses it.
 * The DAO names follow ContactConfBridgeDao_Impl's queries (what actually runs).
 */
@UserScope
class ContactConfBridgeDataSource(
    val dao: ContactConfBridgeDao
) {
    /** True when a contact row with this id exists. */
    fun isContactExist(contactId: String): Single<Boolean> =
        dao.findSyncStatusByContactId(contactId).map { it > 0 }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Writes the mapped contacts (replacing rows with the same id) and gives each the new sync status. */
    fun saveContact(
        newStatus: ContactSyncStatus,
        mapFunction: () -> List<ContactConfBridgeEntity>
    ): Completable = Single.fromCallable(mapFunction).flatMapCompletable { contacts ->
        val ids = contacts.map { it.id }
        dao.deleteContacts(ids).andThen(Completable.fromAction {
            dao.insertAll(contacts, ids.map { ContactConfBridgeEntity.Sync(it, newStatus) })
        })
    }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /**
     * Finds one contact by number; with a DTMF code, the conference code must match too.
     * Emits EmptyResultSetException when nothing matches.
     */
    fun <T : Any> getContactByNormalizedNumber(
        number: String,
        isSearchByLengthNeeded: Boolean,
        dtmfCode: String?,
        mapFunction: (ContactConfBridgeEntity.Response) -> T
    ): Single<T> {
        val query = if (dtmfCode.isNullOrEmpty()) {
            dao.findContactById(number)
        } else {
            dao.findContactByNumberAndName(number, dtmfCode)
        }
        return query.map { mapFunction(it) }.subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /** Emits EmptyResultSetException when no contact has this id (the _Impl's findContactByNumber reads by id). */
    fun <T : Any> getContactById(contactId: String, mapFunction: (ContactConfBridgeEntity.Response) -> T): Single<T> =
        dao.findContactByNumber(contactId).map { mapFunction(it) }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Removes the contact rows and marks the ids REMOVED_NOT_SYNCED until the server has been told. */
    fun deleteContacts(contactIds: List<String>): Completable =
        dao.deleteContacts(contactIds)
            .andThen(dao.upsertContacts(contactIds.map { ContactConfBridgeEntity.Sync(it, ContactSyncStatus.REMOVED_NOT_SYNCED) }))
            .subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Drops what is left of removed contacts once the server has confirmed the removal. */
    fun purgeDeletedContacts(contactIds: List<String>): Completable =
        dao.deleteContacts(contactIds).andThen(dao.deleteSyncStatuses(contactIds))
            .subscribeOn(Rx3Schedulers.getIoScheduler())

    fun <T : Any> observeAll(mapFunction: (List<ContactConfBridgeEntity.Response>) -> List<T>): Flowable<List<T>> =
        dao.observeAllContacts().map { mapFunction(it) }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** True when any contact waits for an add, update or removal on the server. */
    fun hasNotSyncedContacts(): Single<Boolean> =
        dao.findContactsByNumbers(
            listOf(
                ContactSyncStatus.NEW_NOT_SYNCED,
                ContactSyncStatus.UPDATED_NOT_SYNCED,
                ContactSyncStatus.REMOVED_NOT_SYNCED
            )
        ).map { it > 0 }.subscribeOn(Rx3Schedulers.getIoScheduler())

    fun getContactsByStatus(status: ContactSyncStatus): Single<List<ContactConfBridgeEntity>> =
        dao.findContactsByStatus(status).map { list -> list.mapNotNull { it.contact } }
            .subscribeOn(Rx3Schedulers.getIoScheduler())

    fun updateSyncStatus(contactsIds: List<String>, newStatus: ContactSyncStatus): Completable =
        dao.upsertContacts(contactsIds.map { ContactConfBridgeEntity.Sync(it, newStatus) })
            .subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Replaces the synced contacts with the mapped server list, all marked SYNCED, in one transaction. */
    fun replaceAll(mapFunction: () -> List<ContactConfBridgeEntity>): Completable =
        Completable.fromAction {
            val contacts = mapFunction()
            dao.replaceAll(contacts, contacts.map { ContactConfBridgeEntity.Sync(it.id, ContactSyncStatus.SYNCED) })
        }.subscribeOn(Rx3Schedulers.getIoScheduler())
}
