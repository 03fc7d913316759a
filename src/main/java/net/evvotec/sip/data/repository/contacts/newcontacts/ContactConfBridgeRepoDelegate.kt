/*
 * Keeps a local store of conference-bridge contacts in step with the server. Local writes come
 * first and mark rows with a not-synced status. Those rows are then pushed to the gateway in
 * chunks, and each chunk's returned status is written back to the rows. observeAll runs a full
 * sync before it streams the local rows. That sync pushes adds, updates and deletes, pulls the
 * server list, replaces the local rows with it and then runs the DAO cleanup calls. Phone lookup
 * tries the raw number first, then the parsed number with a length-based search.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.EmptyResultSetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper
import net.evvotec.sip.data.datasource.storages.ppnsfavorites.IContactFavoritesAndPPNsDataSource
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactConfBridgeRepoDelegate
import net.evvotec.sip.utils.extensions.ioToMainSingle
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Each public operation chains data-source and gateway calls into one Rx stream. A failure in an
 * early step stops the later steps unless that step's errors are swallowed explicitly.
 */
@Suppress("TooManyFunctions")
@UserScope
class ContactConfBridgeRepoDelegate(
    private val contactConfBridgeDataSource: ContactConfBridgeDataSource,
    private val contactGateway: IContactGateway,
    private val contactFavoritesAndPPNsDataSource: IContactFavoritesAndPPNsDataSource,
    internal val mapper: ContactConfBridgeMapper,
    private val phoneParser: IPhoneParser
) : IContactConfBridgeRepoDelegate {

    /**
     * Resolved lazily, so no logger is created until the first error is logged.
     */
    private val logger: Lazy<ILogger> =
        lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.ConfBridge.Data)

    /**
     * Save and sync errors are logged and then swallowed, so this Single always emits
     * contact.id.
     */
    override fun addNewOrUpdateContact(contact: ConferenceBridgeContact): Single<String> {
        // The existence check picks the status and the sync operation. An id already present
        // becomes UPDATED_NOT_SYNCED and triggers the UPDATE push. That push sends every row with
        // that status, not only this contact.
        return contactConfBridgeDataSource.isContactExist(contact.id)
            .flatMap { isContactExist ->
                if (isContactExist) {
                    contactConfBridgeDataSource.saveContact(
                        newStatus = ContactSyncStatus.UPDATED_NOT_SYNCED,
                        mapFunction = {
                            mapper.contactsDomainToDb(listOf(contact))
                        }
                    ).andThen(syncContactsToServer(SyncOperation.UPDATE))
                } else {
                    contactConfBridgeDataSource.saveContact(
                        newStatus = ContactSyncStatus.NEW_NOT_SYNCED,
                        mapFunction = {
                            mapper.contactsDomainToDb(listOf(contact))
                        }
                    ).andThen(syncContactsToServer(SyncOperation.ADD))
                }
            }
            .doOnError {
                // Logged under the Sync feature even when the local save itself failed, since both
                // failures reach this handler.
                logger.value.error(
                    throwable = it,
                    feature = AppFeature.User.Contacts.ConfBridge.Sync
                )
            }.ignoreElement()
            .onErrorComplete()
            .toSingleDefault(contact.id)
    }

    override fun getContactByPhone(
        searchParams: PhoneSearchParams,
        dtmfCode: String?
    ): Single<ConferenceBridgeContact> {
        // Built once so both lookup passes and the final not-found error carry the same message.
        val debugMessage =
            "Contact with searchParams:$searchParams, dtmfCode:$dtmfCode not found in contactConfBridgeDataSource"
        // A blank number is rejected before any database query runs.
        if (searchParams.searchNumber.isBlank()) {
            return Single.error(IllegalArgumentException("Can't search by number! The number is empty"))
        }
        // First pass: the exact searchNumber with no length-based matching.
        return contactConfBridgeDataSource.getContactByNormalizedNumber(
            number = searchParams.searchNumber,
            isSearchByLengthNeeded = false,
            dtmfCode = dtmfCode,
        ) { ContactConfBridgeMapper.getContactOrThrow(it, debugMessage) }
            .onErrorResumeNext {
                // Only an EmptyResultSetException from the first pass triggers the fallback. Any
                // other error skips the second query.
                when (it) {
                    is EmptyResultSetException -> {
                        // Second pass: parsedSearchNumber with length-based matching enabled,
                        // using the same dtmfCode.
                        contactConfBridgeDataSource.getContactByNormalizedNumber(
                            number = searchParams.parsedSearchNumber,
                            isSearchByLengthNeeded = true,
                            dtmfCode = dtmfCode,
                        ) { response -> ContactConfBridgeMapper.getContactOrThrow(response, debugMessage) }
                    }

                    else -> {
                        Single.error(it)
                    }
                }
            }
            .onErrorResumeNext {
                // An EmptyResultSetException reaching this point comes from the second pass,
                // because the first pass's one was consumed above. It is turned into the domain
                // not-found error, and other errors pass through unchanged.
                when (it) {
                    is EmptyResultSetException -> {
                        Single.error(ContactNotFoundException(debugMessage))
                    }

                    else -> {
                        Single.error(it)
                    }
                }
            }
    }

    /**
     * Removes the stored synced conference bridges.
     */
    fun clearAll(): Completable = contactConfBridgeDataSource.replaceAll { emptyList() }

    /**
     * The caller's message is handed to getContactOrThrow for the case where no row matches.
     */
    fun getContactById(contactId: String, contactNotFoundMsg: String): Single<ConferenceBridgeContact> =
        contactConfBridgeDataSource.getContactById(contactId) { ContactConfBridgeMapper.getContactOrThrow(it, contactNotFoundMsg) }

    /**
     * Only ByNumberOrExtension carries a dtmfCode. Every other PhoneSearchParams type searches
     * with null.
     */
    fun getContactByPhoneNumber(searchParams: PhoneSearchParams): Single<ConferenceBridgeContact> =
        getContactByPhone(searchParams, (searchParams as? PhoneSearchParams.ByNumberOrExtension)?.dtmfCode)

    /**
     * The order is: local delete, then the server removal sync with its errors ignored, then
     * favorites/PPN cleanup. A failed local delete stops both later steps. A failed server sync
     * still lets the favorites cleanup run.
     */
    override fun removeContact(contactId: String): Completable {
        return contactConfBridgeDataSource.deleteContacts(listOf(contactId))
            .andThen(syncRemovedContactsToServer().ignoreElement().onErrorComplete())
            .andThen(
                contactFavoritesAndPPNsDataSource.deleteByContactIds(
                    contactIds = listOf(contactId),
                    type = Contact.Type.CONFERENCE_BRIDGE,
                    group = Contact.Group.BUSINESS
                )
            )
    }

    /**
     * A failed sync is replaced with an empty SyncStat, so the local stream is subscribed anyway,
     * and only after the sync finishes.
     */
    override fun observeAll(): Flowable<List<ConferenceBridgeContact>> {
        return syncAllContacts()
            .doOnError {
                logger.value.error(
                    throwable = it,
                    feature = null
                )
            }
            .onErrorReturnItem(SyncStat())
            .ignoreElement()
            .andThen(contactConfBridgeDataSource.observeAll(mapper::contactsDbToDomain))
    }

    /**
     * When unsynced rows exist, the three push results are combined into the returned SyncStat,
     * and the pull and cleanup follow. Otherwise only the pull and cleanup run, and the result is
     * SyncStat(0, 0, 0). Errors are logged here and still propagated to the caller.
     */
    internal fun syncAllContacts(): Single<SyncStat> {
        return contactConfBridgeDataSource.hasNotSyncedContacts()
            .flatMap { hasNotSyncedContacts: Boolean ->
                if (hasNotSyncedContacts) {
                    // All three pushes must succeed for zip to emit. One failing push fails the
                    // whole sync, including the pull that follows.
                    Single.zip(
                        syncContactsToServer(SyncOperation.ADD),
                        syncContactsToServer(SyncOperation.UPDATE),
                        syncRemovedContactsToServer(),
                        Function3 { countInserted: Int, countUpdated: Int, countDeleted: Int ->
                            SyncStat(countInserted, countUpdated, countDeleted)
                        }
                    ).flatMap { syncStat ->
                        syncContactsFromServer()
                            .ignoreElement()
                            .andThen(removeSyncFailedContacts())
                            .toSingleDefault(syncStat)
                    }
                } else {
                    // The pull runs on every sync, so local rows are replaced with the server list
                    // even when nothing was pending.
                    syncContactsFromServer()
                        .ignoreElement()
                        .andThen(removeSyncFailedContacts())
                        .toSingleDefault(SyncStat(0, 0, 0))
                }
            }.doOnError {
                logger.value.error(
                    throwable = it,
                    feature = AppFeature.User.Contacts.ConfBridge.Sync
                )
            }
    }

    /**
     * Counts the delete chunks that came back SYNCED and purges them locally. For example, chunks
     * of 3 synced ids and 2 failed ids give 3.
     */
    private fun syncRemovedContactsToServer(): Single<Int> {
        return contactConfBridgeDataSource.dao.countContacts()
            .ioToMainSingle()
            .toFlowable()
            .flatMap { contactGateway.chunkWrapper.deleteContactChunked(it) }
            .flatMapSingle { (contactIds, status) ->
                if (status == ContactSyncStatus.SYNCED) {
                    // Local rows are purged only after the server confirms the chunk, so failed
                    // deletes stay for a later retry.
                    contactConfBridgeDataSource.purgeDeletedContacts(contactIds).toSingleDefault(contactIds.size)
                } else {
                    Single.just(0)
                }
            }.reduce { total, count -> total + count }
            .doOnError {
                logger.value.error(
                    throwable = it,
                    feature = AppFeature.User.Contacts.ConfBridge.Sync
                )
            }
            .defaultIfEmpty(0)
    }

    private fun syncContactsToServer(operation: SyncOperation): Single<Int> {
        // The operation selects both the local status to collect and the matching chunked gateway
        // call.
        val (statusToProcess, serverUpdateFunction) = when (operation) {
            SyncOperation.ADD -> ContactSyncStatus.NEW_NOT_SYNCED to contactGateway.chunkWrapper::addContactsChunked
            SyncOperation.UPDATE -> ContactSyncStatus.UPDATED_NOT_SYNCED to contactGateway.chunkWrapper::updateContactsChunked
        }
        // Every row in the chosen status is sent, with a chunk argument of 1. Each chunk's
        // returned status is stored on its rows.
        return contactConfBridgeDataSource.getContactsByStatus(statusToProcess)
            .map { mapper.contactsDbToApi(it) }
            .toFlowable()
            .flatMap { serverUpdateFunction(it, 1) }
            .flatMapSingle { (contacts, status) ->
                val affectedRows = if (status == ContactSyncStatus.SYNCED) contacts.size else 0
                contactConfBridgeDataSource.updateSyncStatus(
                    contactsIds = contacts.mapNotNull { it.id },
                    newStatus = status
                ).toSingleDefault(affectedRows)
            }.reduce { total, count -> total + count }
            .doOnError {
                logger.value.error(
                    throwable = it,
                    feature = AppFeature.User.Contacts.ConfBridge.Sync
                )
            }
            .defaultIfEmpty(0)
    }

    private fun removeSyncFailedContacts(): Completable {
        val dao = contactConfBridgeDataSource.dao
        // concatArray runs clearSyncStatuses only after clearContacts completes, and only if it
        // succeeds.
        return Completable.concatArray(dao.clearContacts(), dao.clearSyncStatuses())
            .subscribeOn(Rx3Schedulers.io())
            .doOnError { throwable ->
                logger.value.error(
                    throwable = throwable,
                    feature = AppFeature.User.Contacts.ConfBridge.Sync
                )
            }
    }

    /**
     * Fetches the conference-bridge list from the server and replaces all local rows with it. It
     * emits the server's contact count.
     */
    private fun syncContactsFromServer(): Single<Int> {
        return contactGateway.chunkWrapper.api
            .getPrivateContacts("privateContact.conferenceBridge")
            .subscribeOn(Rx3Schedulers.io())
            .flatMap { contacts ->
                contactConfBridgeDataSource.replaceAll {
                    mapper.contactsApiToDb(
                        contacts
                    )
                }.toSingleDefault(contacts.size)
            }.doOnError {
                logger.value.error(
                    throwable = it,
                    feature = AppFeature.User.Contacts.ConfBridge.Sync
                )
            }
    }

    /**
     * Each value maps to a status and gateway pair in the exhaustive when above, so adding a value
     * requires a new branch there.
     */
    private enum class SyncOperation {
        ADD,
        UPDATE
    }
}
