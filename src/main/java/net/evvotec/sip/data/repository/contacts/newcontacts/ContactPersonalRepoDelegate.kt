/*
 * Keeps the local personal-contact table and the server in step. Local edits are saved first with
 * a not-synced status, then pending adds, updates and removals are sent to the server in chunks
 * and their statuses rewritten from each chunk's result. After that the server's full list
 * replaces the local rows and removeSyncFailedContacts runs. Every chain is lazy and runs only on
 * subscription, and errors are logged under the Personal.Sync feature; several public methods then
 * swallow them.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.datasource.storages.ppnsfavorites.IContactFavoritesAndPPNsDataSource
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactPersonalRepoDelegate
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Apart from the lazy logger the class holds no state of its own; all shared state lives in the
 * injected data sources.
 */
@StabilityInferred(parameters = 1)
@UserScope
class ContactPersonalRepoDelegate(
    internal val contactPersonalDataSource: ContactPersonalDataSource,
    private val contactGateway: IContactGateway,
    private val contactFavoritesAndPPNsDataSource: IContactFavoritesAndPPNsDataSource,
    internal val mapper: ContactPersonalMapper,
    private val phoneParser: IPhoneParser
) : IContactPersonalRepoDelegate {

    /**
     * The logger is created on first use, which happens only inside the error handlers below.
     */
    private val logger = lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.Personal.Data)

    /**
     * mergeArray runs both deletions together and completes only when both have completed; an
     * error from either one fails the whole Completable and is logged.
     */
    private fun removeSyncFailedContacts(): Completable = Completable.mergeArray(
        contactPersonalDataSource.dao.deleteAllContactsAsync(),
        contactPersonalDataSource.dao.clearSyncStatusesAsync()
    ).subscribeOn(Rx3Schedulers.io()).doOnError {
            logger.value.e(
                it,
                AppFeature.User.Contacts.Personal.Sync
            )
        }

    /**
     * Emits the number of contacts the server returned, not the number of rows written; for
     * example, 12 fetched contacts emit 12 once replaceAllContacts completes.
     */
    private fun syncContactsFromServer(): Single<Int> =
        contactGateway.chunkWrapper.api.getPrivateContacts("privateContact.personalContact")
            .subscribeOn(Rx3Schedulers.io()).flatMap { contacts ->
            contactPersonalDataSource.replaceAllContacts {
                mapper.contactsApiToDb(contacts)
            }.toSingleDefault(contacts.size)
        }.doOnError {
            logger.value.e(
                it,
                AppFeature.User.Contacts.Personal.Sync
            )
        }

    /**
     * Each operation picks a pair: the local status whose rows are pending, and the chunked upload
     * call that sends them.
     */
    private fun syncContactsToServer(operation: SyncOperation): Single<Int> = when (operation) {
        // ADD sends contacts saved as NEW_NOT_SYNCED.
        SyncOperation.ADD -> Pair(
            ContactSyncStatus.NEW_NOT_SYNCED,
            contactGateway.chunkWrapper::addContactsChunked
        )

        // UPDATE sends contacts saved as UPDATED_NOT_SYNCED.
        SyncOperation.UPDATE -> Pair(
            ContactSyncStatus.UPDATED_NOT_SYNCED,
            contactGateway.chunkWrapper::updateContactsChunked
        )
    }.let { (status, sendDataToServer) ->
        contactPersonalDataSource.getNotSyncedModifiedContacts(status)
            .map { mapper.contactsDbToApi(it) }
            .toFlowable()
            .flatMap { contacts ->
                sendDataToServer(contacts, 1)
            }
            .flatMapSingle { (syncedContacts, syncStatus) ->
                val syncedCount = if (syncStatus == ContactSyncStatus.SYNCED) {
                    // Only chunks the gateway reports as SYNCED add to the count.
                    syncedContacts.size
                } else {
                    // A failed chunk counts as 0, but its ids still have their status rewritten
                    // below.
                    0
                }
                // Ids are rewritten to the status returned for the chunk, and contacts with a null
                // id are skipped. Per-chunk counts are then summed; for example, a synced chunk of
                // 3 and a failed chunk of 2 give 3.
                contactPersonalDataSource.replaceNotSyncedStatusAfterSync(
                    syncedContacts.mapNotNull { it.id },
                    syncStatus
                ).toSingleDefault(syncedCount)
            }
            .reduce { count1, count2 -> count1 + count2 }
            .doOnError {
                // When there were no chunks to send, reduce completes empty and defaultIfEmpty
                // turns that into 0.
                logger.value.e(
                    it,
                    AppFeature.User.Contacts.Personal.Sync
                )
            }.defaultIfEmpty(0)
    }

    /**
     * The existence check picks the status to save under and which upload pass follows. That pass
     * sends every pending contact of that kind, not only this one.
     */
    override fun addNewOrUpdateContact(contact: PersonalContact): Single<String> =
        contactPersonalDataSource.isContactExist(contact.id).flatMap { isContactExist ->
            if (isContactExist) {
                // A known id is stored as an update.
                contactPersonalDataSource.saveContacts(ContactSyncStatus.UPDATED_NOT_SYNCED) {
                    mapper.contactsDomainToDb(listOf(contact))
                }.andThen(syncContactsToServer(SyncOperation.UPDATE))
            } else {
                // An unknown id is stored as a new contact.
                contactPersonalDataSource.saveContacts(ContactSyncStatus.NEW_NOT_SYNCED) {
                    mapper.contactsDomainToDb(listOf(contact))
                }
                    .andThen(syncContactsToServer(SyncOperation.ADD))
            }
        }.doOnError {
            // Save and upload errors reach this logger before the chain below drops them.
            logger.value.e(
                it,
                AppFeature.User.Contacts.Personal.Sync
            )
        }
            // Failures are logged only; the contact id is returned either way
            .ignoreElement().onErrorComplete().toSingleDefault(contact.id)

    /**
     * A failed sync is logged and skipped, so the local table is always observed.
     */
    fun observeAll(): Flowable<List<PersonalContact>> =
        syncAllContacts()
            .doOnError { logger.value.e(it, AppFeature.User.Contacts.Personal.Sync) }
            .onErrorReturnItem(SyncStat())
            .ignoreElement()
            .andThen(contactPersonalDataSource.observeAll(mapper::contactsDbToDomain))

    /**
     * Removes the stored synced personal contacts.
     */
    fun clearAll(): Completable = contactPersonalDataSource.replaceAllContacts { emptyList() }

    /**
     * If no row matches, the mapper throws with the caller's message, so the Single fails.
     */
    fun getContactById(contactId: String, contactNotFoundMsg: String): Single<PersonalContact> =
        contactPersonalDataSource.getContactById(contactId) { mapper.contactDbToDomainOrThrow(it, contactNotFoundMsg) }

    fun getContactByPhoneNumber(searchParams: PhoneSearchParams): Single<PersonalContact> =
        contactPersonalDataSource.getContactByNumber(searchParams.parsedSearchNumber) {
            // The lookup uses only the already parsed search number; a miss fails the Single with
            // this message.
            mapper.contactDbToDomainOrThrow(it, "Contact with searchParams:$searchParams not found in contactPersonalDataSource")
        }

    /**
     * The local removal mark is written first, so it stays even when the server call fails; upload
     * errors are dropped, while errors from marking or from the favorites steps still fail the
     * Completable.
     */
    override fun removeContact(contactId: String): Completable =
        contactPersonalDataSource.markContactsRemoved(listOf(contactId))
            .andThen(
                syncRemovedContactsToServer().ignoreElement().onErrorComplete()
            )
            .andThen(
                Completable.mergeArray(
                    contactFavoritesAndPPNsDataSource.deleteByContactIds(
                        listOf(contactId),
                        Contact.Type.PERSONAL,
                        Contact.Group.PERSONAL
                    ),
                    contactFavoritesAndPPNsDataSource.syncContactsByType(
                        listOf(contactId),
                        Contact.Type.PERSONAL,
                        SyncStatus.REMOVED_NOT_SYNCED
                    )
                )
            )

    /**
     * Pushes happen only when something is pending. The returned SyncStat counts pushed contacts
     * only; the pull that follows and the cleanup affect no count, though their errors still fail
     * the Single.
     */
    override fun syncAllContacts(): Single<SyncStat> =
        contactPersonalDataSource.hasNotSyncedContacts()
            .flatMap { hasNotSynced ->
                if (hasNotSynced) {
                    // zip combines the add, update and removal counts; for example, 2 added, 1
                    // updated and 0 removed give SyncStat(2, 1, 0).
                    Single.zip(
                        syncContactsToServer(SyncOperation.ADD),
                        syncContactsToServer(SyncOperation.UPDATE),
                        syncRemovedContactsToServer()
                    ) { countInserted, countUpdated, countDeleted ->
                        SyncStat(countInserted, countUpdated, countDeleted)
                    }.flatMap { syncStat: SyncStat ->
                        syncContactsFromServer().ignoreElement()
                            .andThen(removeSyncFailedContacts())
                            .toSingleDefault(syncStat)
                    }
                } else {
                    // With nothing pending, only the pull and cleanup run, and the result is all
                    // zeros.
                    syncContactsFromServer().ignoreElement()
                        .andThen(removeSyncFailedContacts())
                        .toSingleDefault(SyncStat(0, 0, 0))
                }
            }.doOnError {
                logger.value.e(
                    it,
                    AppFeature.User.Contacts.Personal.Sync
                )
            }

    /**
     * Ids are read by sync status, deleted on the server in chunks, and the per-chunk counts are
     * summed, with 0 when there are no chunks.
     */
    override fun syncRemovedContactsToServer(): Single<Int> =
        contactPersonalDataSource.dao.getContactIdsBySyncStatus().subscribeOn(Rx3Schedulers.io())
            .toFlowable()
            .flatMap { ids ->
                contactGateway.chunkWrapper.deleteContactChunked(ids)
            }
            .flatMapSingle { (contactIds, syncedStatus) ->
                if (syncedStatus == ContactSyncStatus.SYNCED) {
                    // For a chunk the server accepted, the local number ids are removed and the
                    // chunk size is counted.
                    contactPersonalDataSource.dao.removeNumberIds(contactIds).subscribeOn(Rx3Schedulers.io())
                        .toSingleDefault(contactIds.size)
                } else {
                    // A rejected chunk leaves local data untouched and adds nothing to the count.
                    Single.just(0)
                }
            }.reduce { count1, count2 -> count1 + count2 }.doOnError {
                logger.value.e(
                    it,
                    AppFeature.User.Contacts.Personal.Sync
                )
            }
            .defaultIfEmpty(0)

    /**
     * Picks the status and the upload call in syncContactsToServer.
     */
    private enum class SyncOperation {
        ADD,
        UPDATE
    }
}
