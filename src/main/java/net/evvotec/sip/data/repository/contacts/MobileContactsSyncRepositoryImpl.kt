/*
 * Keeps this device's contact-sync state in line with a server and runs sync passes in each
 * direction, all as lazy RxJava streams. The sync status lives both in the details storage and in
 * a BehaviorProcessor seeded from it, and every status change made here goes through updateStatus
 * so the two agree. startSync reconciles the server's registration mark with the local flag, and
 * observeSyncStatus builds on it. observeAccountSync then takes the first status emitted to choose
 * which passes run. Counts from each pass are reported through MobileContactsSyncAction.
 */
package net.evvotec.sip.data.repository.contacts

import android.content.SyncResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.processors.BehaviorProcessor
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.IMobileContactsSyncHelper
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsSourceGateway
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.IMobileContactsStorage
import net.evvotec.sip.data.datasource.storages.IMobileContactsSyncDetailsStorage
import net.evvotec.sip.data.datasource.xmpp.gateways.ContactsSyncAction
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncRepository
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncStatusRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class MobileContactsSyncRepositoryImpl(
    val syncDetailsStorage: IMobileContactsSyncDetailsStorage,
    val sourceGateway: IMobileContactsSourceGateway,
    val contactsStorage: IMobileContactsStorage,
    val syncHelper: IMobileContactsSyncHelper
) : IMobileContactsSyncRepository, IMobileContactsSyncStatusRepository {

    /**
     * Seeded from storage at construction, so each new subscriber gets the current status at once;
     * the take(1) in observeAccountSync relies on that first value.
     */
    val statusProcessor: BehaviorProcessor<SyncStatus> =
        BehaviorProcessor.createDefault(syncDetailsStorage.getSyncStatus())

    // Reports the progress of a sync through the sync status
    val contactSourceDeviceSyncTransformer = CompletableTransformer { upstream ->
        upstream
            .doOnSubscribe {
                // Tied to subscription rather than to the first item, so the status reads
                // IN_PROGRESS before any work starts. A successful finish stamps SYNCED with the
                // completion time.
                updateStatus(SyncStatus(SyncStatus.Status.IN_PROGRESS, null))
            }
            .doOnComplete { updateStatus(SyncStatus(SyncStatus.Status.SYNCED, System.currentTimeMillis())) }
            .onErrorComplete { throwable ->
                updateStatus(SyncStatus(SyncStatus.Status.FAILED, null))
                // The predicate records FAILED and then throws, so the error is not turned into a
                // completion and still reaches the subscriber as an error.
                throw Exceptions.propagate(throwable)
            }
    }

    val logger: ILogger by lazyLogger(
        AppSoftwareLevel.Repository,
        AppFeature.User.Contacts.Mobile.Sync
    )

    /**
     * Emits whether this device should act as a contacts source, resolving any mismatch between
     * the server mark and the local flag first.
     */
    override fun startSync(): Single<Boolean> {
        return sourceGateway.isDeviceRegisteredAsContactsSource()
            // On a server error the local mark is taken as the answer, so nothing is changed
            .onErrorReturn { syncDetailsStorage.isSyncEnabled() }
            .flatMap { isDeviceRegisteredAsContactsSource ->
                logger.logDebug("[isDeviceRegisteredAsContactsSource:$isDeviceRegisteredAsContactsSource]", null)
                when {
                    // Both sides agree, so nothing changes. If the server call fails and storage
                    // says false, onErrorReturn yields false, this branch matches and false is
                    // returned with no further calls.
                    isDeviceRegisteredAsContactsSource == syncDetailsStorage.isSyncEnabled() -> {
                        Single.just(isDeviceRegisteredAsContactsSource)
                    }

                    // A failed unregister is ignored, so the answer is false either way.
                    isDeviceRegisteredAsContactsSource -> {
                        // registered on the server but not marked locally
                        sourceGateway.unregisterDeviceAsContactsSource()
                            .onErrorComplete { true }
                            .andThen(Single.just(false))
                    }

                    else -> {
                        // Reached only when the server has no mark but the local flag is set: the
                        // local side is cleared through the action, the status becomes DISABLED,
                        // and the answer is false.
                        Completable.fromAction(ContactsSyncAction(this, false, 1))
                            .doOnComplete { updateStatus(SyncStatus(SyncStatus.Status.DISABLED, null)) }
                            .andThen(Single.just(false))
                    }
                }
            }
            .doOnSubscribe {
                logger.logInfo("[MobileContactsSyncRepositoryImpl.syncAndGetDeviceContactsSourceMark\$doOnSubscribe]")
            }
    }

    override fun prepareSync(): Single<Boolean> {
        return sourceGateway.isThereOtherRegisteredContactsSource().doOnSubscribe {
            logger.logInfo("[MobileContactsSyncRepositoryImpl.isThereOtherRegisteredContactsSource\$doOnSubscribe]")
        }
    }

    /**
     * A non-source device gets a single DISABLED and completion. A source device gets the
     * processor, which emits the current status and then each later updateStatus call.
     */
    override fun observeSyncStatus(): Flowable<SyncStatus> {
        return startSync().flatMapPublisher { isContactSource ->
            if (isContactSource) {
                statusProcessor
            } else {
                Flowable.just(SyncStatus(SyncStatus.Status.DISABLED, null))
            }
        }
    }

    override fun observeAccountSync(
        accountInfo: AccountInfo,
        result: SyncResult?
    ): Completable {
        // take(1) reads just the current status, so the returned Completable ends after a single
        // pass.
        return observeSyncStatus().take(1).flatMapCompletable { syncStatus ->
            logger.logDebug("[syncStatus:$syncStatus]", null)
            // Chooses the sync direction by the ordinal of the status
            when (syncStatus.status.ordinal) {
                // Ordinals 2 and 4 run the from-server pass and then the to-server pass, with the
                // transformer wrapping both so one status covers the whole run.
                2, 4 -> {
                    syncMobileContactsFromServer(accountInfo, result)
                        .andThen(syncMobileContactsToServer(accountInfo, result))
                        .compose(contactSourceDeviceSyncTransformer)
                }

                // Ordinal 1 runs only the to-server pass, still wrapped so its progress is
                // reported.
                1 -> {
                    syncMobileContactsToServer(accountInfo, result)
                        .compose(contactSourceDeviceSyncTransformer)
                }

                // Ordinal 0 runs only the from-server pass, without the transformer, so the stored
                // status is left unchanged.
                0 -> {
                    syncMobileContactsFromServer(accountInfo, result)
                }

                3 -> {
                    Completable.complete()
                }

                else -> {
                    // Any other ordinal throws inside flatMapCompletable, so the returned
                    // Completable fails.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Hands the stored contacts to syncPrimaryPhones and reports the helper's result as the
     * updated count of a SyncStat.
     */
    private fun syncMobileContactsFromServer(
        accountInfo: AccountInfo,
        result: SyncResult?
    ) = contactsStorage.getStoredContacts().flatMapCompletable { receivedRawContacts ->
        syncHelper.syncPrimaryPhones(accountInfo, receivedRawContacts)
            .flatMapCompletable { syncStat ->
                Completable.fromAction(MobileContactsSyncAction(result, SyncStat(updated = syncStat), false, this))
            }
    }.doOnSubscribe {
        logger.logInfo("[MobileContactsSyncRepositoryImpl.syncMobileContactsFromServer\$doOnSubscribe]")
    }

    private fun syncMobileContactsToServer(
        accountInfo: AccountInfo,
        result: SyncResult?
    ): Completable {
        // If the helper returns an empty list, the server update still runs once.
        val upsertContactsCompletable = syncHelper.getFavoriteContactIds(accountInfo)
            .flatMapCompletable { compiledMobileRawContactsChanges ->
                logger.logDebug("[compiledMobileRawContactsChanges.size:${compiledMobileRawContactsChanges.size}]", null)
                if (compiledMobileRawContactsChanges.isNotEmpty()) {
                    // Example: 250 changes split into chunks of 100, 100 and 50. concatMap runs
                    // them one after another, and each upsert is followed by a full server update,
                    // so that update runs three times.
                    Flowable.fromIterable(compiledMobileRawContactsChanges.chunked(CONTACTS_BATCH_SIZE))
                        .concatMapCompletable { compiledMobileRawContactsChangesChunk ->
                            val upsertNestedContacts = syncHelper
                                .upsertContacts(accountInfo, compiledMobileRawContactsChangesChunk, true)
                            upsertNestedContacts.andThen(updateContactsOnServerAndCompleteSync(accountInfo, result))
                        }
                } else {
                    updateContactsOnServerAndCompleteSync(accountInfo, result)
                }
            }

        // Built here but subscribed only after the upsert pass completes. Contacts with no
        // sourceId are dropped. The ids the helper returns are deleted and counted as the third
        // SyncStat value, so 3 ids give SyncStat(0, 0, 3).
        val syncFavoritesStatusCompletable = contactsStorage.getStoredContacts()
            .map { serverRawContacts -> serverRawContacts.mapNotNull { contact -> contact.sourceId } }
            .flatMap { contactSourceIds ->
                syncHelper.syncFavoriteContacts(accountInfo, contactSourceIds)
            }
            .flatMapCompletable { sourceIdsToBeRemoved ->
                contactsStorage.deleteContacts(sourceIdsToBeRemoved)
                    .andThen(
                        Completable.fromAction(
                            MobileContactsSyncAction(
                                result,
                                SyncStat(0, 0, sourceIdsToBeRemoved.size),
                                false,
                                this
                            )
                        )
                    )
            }

        // andThen orders the passes, so pruning sees the server state left by the upserts.
        return upsertContactsCompletable
            .andThen(syncFavoritesStatusCompletable)
            .doOnSubscribe {
                logger.logInfo("[MobileContactsSyncRepositoryImpl.syncMobileContactsFromServer\$doOnSubscribe]")
            }
    }

    private fun updateContactsOnServerAndCompleteSync(
        accountInfo: AccountInfo,
        result: SyncResult?
    ): Completable {
        // Sends the contacts from the helper to storage. The flag is true when fewer or more come
        // back than were sent, so 10 sent and 8 returned gives true. Only the returned contacts
        // are marked synced, so the rest stay for a later pass.
        return syncHelper.getSyncStatus(accountInfo)
            .flatMap { dirtyRawContacts ->
                contactsStorage.updateRawContacts(accountInfo, dirtyRawContacts)
                    .flatMap { (syncStat, syncedRawContacts) ->
                        Completable.fromAction(
                            MobileContactsSyncAction(
                                result,
                                syncStat,
                                dirtyRawContacts.size != syncedRawContacts.size,
                                this
                            )
                        ).toSingleDefault(syncedRawContacts)
                    }
            }
            .flatMapCompletable { syncedRawContacts ->
                syncHelper.markContactsAsSynced(syncedRawContacts)
            }
    }

    override fun syncContacts(accountInfo: AccountInfo, result: SyncResult?): Completable {
        // Only reports counts and makes no server call: a status of (4, 1) becomes SyncStat(0, 4,
        // 1).
        return syncHelper.getPrimaryNumberStatus(accountInfo)
            .doOnSubscribe {
                logger.logInfo("[MobileContactsSyncRepositoryImpl.removeSyncableMobileContacts\$doOnSubscribe]")
            }
            .flatMapCompletable { primaryNumberStatus ->
                Completable.fromAction(
                    MobileContactsSyncAction(
                        result,
                        SyncStat(
                            0,
                            primaryNumberStatus.first,
                            primaryNumberStatus.second
                        ),
                        false,
                        this
                    )
                )
            }
    }

    override fun getSyncStatus(): Single<Boolean> {
        // fromCallable defers the storage read to each subscription, so the value is never stale
        // from assembly time.
        return Single.fromCallable { syncDetailsStorage.isContactsSyncAllowed() }
    }

    override fun getLastSyncTime(): Single<Boolean> {
        // Emits true when storage says no sync is required.
        return Single.fromCallable { !syncDetailsStorage.isSyncRequired() }
    }

    override fun syncContacts(): Completable {
        // The local teardown and DISABLED come first, then unregistration. onErrorComplete absorbs
        // a failure at any step, so the caller never sees an error.
        return Completable.fromAction(ContactsSyncAction(this, false, 1))
            .doOnComplete { updateStatus(SyncStatus(SyncStatus.Status.DISABLED, null)) }
            .andThen(sourceGateway.unregisterDeviceAsContactsSource())
            .onErrorComplete()
            .doOnSubscribe {
                logger.logInfo("[MobileContactsSyncRepositoryImpl.releaseDeviceContactsSourceMark\$doOnSubscribe]")
            }
    }

    override fun syncContactsAsync(): Completable {
        // The action with true and the NOT_SYNCED status run only after registration succeeds. If
        // registration fails, both are skipped and the error reaches the caller.
        return (sourceGateway.registerDeviceAsContactsSource()
            .andThen(
                Completable.fromAction(
                    ContactsSyncAction(
                        this,
                        true,
                        1
                    )
                )
            ))
            .doOnComplete { updateStatus(SyncStatus(SyncStatus.Status.NOT_SYNCED, null)) }
            .doOnSubscribe {
                logger.logInfo("[MobileContactsSyncRepositoryImpl.markDeviceAsContactsSource\$doOnSubscribe]")
            }
    }

    override fun resetSyncStatus(): Completable {
        // The allowed flag is stored before the status switches to NOT_SYNCED, so anything
        // reacting to the new status reads the flag already set.
        return Completable.fromAction { syncDetailsStorage.setContactsSyncAllowed() }
            .andThen(Completable.fromAction { updateStatus(SyncStatus(SyncStatus.Status.NOT_SYNCED, null)) })
    }

    override fun clearSyncData(): Completable {
        // Performs the same storage reset as clearSyncStatus.
        return Completable.fromAction { syncDetailsStorage.resetSyncDetails() }
    }

    override fun clearSyncStatus(): Completable {
        return Completable.fromAction { syncDetailsStorage.resetSyncDetails() }
    }

    fun updateStatus(status: SyncStatus) {
        logger.logDebug("[syncStatus:$status]", null)
        // Storage is written before the processor emits, so it already holds the new value when
        // subscribers react. The call runs on whichever thread the calling stream is using.
        syncDetailsStorage.setSyncStatus(status)
        statusProcessor.onNext(status)
    }

    companion object {
        /**
         * The maximum number of changes sent to upsertContacts per call.
         */
        private const val CONTACTS_BATCH_SIZE = 100
    }
}
