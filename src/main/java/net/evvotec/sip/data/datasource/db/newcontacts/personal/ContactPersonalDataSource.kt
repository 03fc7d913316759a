package net.evvotec.sip.data.datasource.db.newcontacts.personal

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.rx.Rx3Schedulers

/**
 * Local store of personal contacts and their sync statuses, as ContactPersonalRepoDelegate uses it.
 * The DAO names follow ContactPersonalDao_Impl's queries (what actually runs).
 */
@UserScope
class ContactPersonalDataSource(
    @JvmField val dao: ContactPersonalDao
) {
    private fun syncRows(contactIds: List<String>, status: ContactSyncStatus) = contactIds.map { id ->
        ContactPersonalEntity.Sync().apply {
            contactId = id
            this.status = status
        }
    }

    /** True when a contact row with this id exists. */
    fun isContactExist(contactId: String): Single<Boolean> =
        dao.countContactsWithId(contactId).map { it > 0 }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Writes the mapped contacts (with their phones and e-mails) and gives each the new sync status. */
    fun saveContacts(
        newStatus: ContactSyncStatus,
        mapFunction: () -> List<ContactPersonalEntity>
    ): Completable = Completable.fromAction {
        val contacts = mapFunction()
        dao.saveContacts(contacts, syncRows(contacts.map { it.id }, newStatus))
    }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Replaces the synced contacts with the mapped server list, all marked SYNCED, in one transaction. */
    fun replaceAllContacts(mapFunction: () -> List<ContactPersonalEntity>): Completable =
        Completable.fromAction {
            val contacts = mapFunction()
            dao.syncContacts(contacts, syncRows(contacts.map { it.id }, ContactSyncStatus.SYNCED))
        }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Contacts whose sync row has the given status, with their phones and e-mails. */
    fun getNotSyncedModifiedContacts(status: ContactSyncStatus): Single<List<ContactPersonalEntity>> =
        dao.getContactsBySyncStatus(status).map { list -> list.mapNotNull { it.contact } }
            .subscribeOn(Rx3Schedulers.getIoScheduler())

    fun replaceNotSyncedStatusAfterSync(contactIds: List<String>, newStatus: ContactSyncStatus): Completable =
        dao.insertSyncStatuses(syncRows(contactIds, newStatus)).subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Removes the contact rows and marks the ids REMOVED_NOT_SYNCED until the server has been told. */
    fun markContactsRemoved(contactIds: List<String>): Completable =
        dao.removeContactIds(contactIds)
            .andThen(dao.insertSyncStatuses(syncRows(contactIds, ContactSyncStatus.REMOVED_NOT_SYNCED)))
            .subscribeOn(Rx3Schedulers.getIoScheduler())

    fun <T : Any> observeAll(mapFunction: (List<ContactPersonalEntity.Response>) -> List<T>): Flowable<List<T>> =
        dao.observeContacts().map { mapFunction(it) }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Emits EmptyResultSetException when no contact has this id. */
    fun <T : Any> getContactById(contactId: String, mapFunction: (ContactPersonalEntity.Response) -> T): Single<T> =
        dao.getContactById(contactId).map { mapFunction(it) }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** Matches the number against both normalized forms; EmptyResultSetException when nothing matches. */
    fun <T : Any> getContactByNumber(number: String, mapFunction: (ContactPersonalEntity.Response) -> T): Single<T> =
        dao.getContactByNumber(number).map { mapFunction(it) }.subscribeOn(Rx3Schedulers.getIoScheduler())

    /** True when any contact waits for an add, update or removal on the server. */
    fun hasNotSyncedContacts(): Single<Boolean> =
        dao.countBySyncStatuses(
            listOf(
                ContactSyncStatus.NEW_NOT_SYNCED,
                ContactSyncStatus.UPDATED_NOT_SYNCED,
                ContactSyncStatus.REMOVED_NOT_SYNCED
            )
        ).map { it > 0 }.subscribeOn(Rx3Schedulers.getIoScheduler())
}
