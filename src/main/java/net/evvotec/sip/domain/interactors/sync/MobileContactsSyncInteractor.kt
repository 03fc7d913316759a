/*
 * Coordinates syncing of the device's mobile contacts with the app's sync account, using the
 * Android sync framework through ContentResolver and MobileContactsSyncManager. Public entry
 * points (startSync, prepareSync, syncContacts, resetSync) are built as Rx chains that toggle the
 * account's syncable flag for ContactsContract.AUTHORITY, ask the repositories about registration,
 * and request syncs when permission and timing rules allow. applySyncResult runs the work of one
 * sync pass and records progress through statusRepository, with toasts posted on the main thread.
 * The mutable syncStarted flag is shared between applySyncResult, which sets and clears it, and
 * resetSync, which acts only while it is set. A nested ContentObserver requests a forced sync
 * whenever contacts change from outside the app.
 */
package net.evvotec.sip.domain.interactors.sync

import android.accounts.Account
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.ContactsContract
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.contact.mobile.ContactsPermissionNotGranted
import java.util.concurrent.Callable
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncRepository
import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncStatusRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * All collaborators are injected through the constructor; the only mutable state kept here is
 * syncStarted and the observer's flag.
 */
class MobileContactsSyncInteractor(
    internal val context: Context,
    private val contactsSyncRepository: IMobileContactsSyncRepository,
    private val statusRepository: IMobileContactsSyncStatusRepository,
    private val accountRepository: IAccountRepository,
    private val accountInfoRepository: IAccountInfoRepository,
    private val permissionsManager: PermissionsManager,
    private val syncManager: MobileContactsSyncManager,
    private val contactRepository: IContactRepository,
) : IMobileContactsSyncInteractor {

    /**
     * Created on first use, so the logger exists only once a method actually logs.
     */
    internal val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Contacts.Mobile.Sync)

    /**
     * The Handler is bound to the main looper, so onChange callbacks of this observer are
     * delivered on the main thread.
     */
    internal val contentObserver = MobileContactsContentObserver(Handler(context.mainLooper))

    /**
     * True only while applySyncResult's observeAccountSync step is subscribed and not yet
     * finished; resetSync reads it to decide whether there is anything to roll back.
     */
    private var syncStarted = false

    /**
     * Runs the repository's syncContacts, then stopSync (syncable 0 and cancel), then sets
     * syncable 0 again, then requests a forced sync; each step starts only after the previous one
     * completes.
     */
    override fun startSync(): Completable {
        return contactsSyncRepository.syncContacts()
            .andThen(stopSync())
            .andThen(startMobileContactsSync(isRegistered = false))
            .andThen(syncContacts(forceSync = true))
            .doOnSubscribe {
                logger.logMessage("[MobileContactsSyncInteractor.releaseDeviceContactsSourceMark\$doOnSubscribe]")
            }
    }

    override fun cancelSync(): Completable {
        return statusRepository.resetSyncStatus()
    }

    /**
     * Like startSync but uses the repository's async variant and skips the extra syncable reset
     * before requesting a forced sync.
     */
    override fun prepareSync(): Completable {
        return contactsSyncRepository.syncContactsAsync()
            .andThen(stopSync())
            .andThen(syncContacts(forceSync = true))
            .doOnSubscribe {
                logger.logMessage("[MobileContactsSyncInteractor.markDeviceAsContactsSource\$doOnSubscribe]")
            }
    }

    override fun getSyncStatus(): Single<Boolean> {
        return contactsSyncRepository.prepareSync()
            .doOnSubscribe {
                logger.logMessage("[MobileContactsSyncInteractor.isThereOtherRegisteredContactsSource\$doOnSubscribe]")
            }
    }

    override fun observeContacts(): Flowable<SyncStatus> {
        return statusRepository.observeSyncStatus()
    }

    /**
     * The permission check runs at subscription time, not when the Single is created, so each
     * subscriber sees the current grant state.
     */
    override fun loadLocalContacts(): Single<Boolean> {
        return Single.fromCallable {
            permissionsManager.areAllPermissionsGranted(
                context, *BasePermissionsManager.CONTACT_PERMISSIONS
            )
        }
    }

    /**
     * If the account lookup fails or yields null, RxJava's fromCallable emits an error that
     * onErrorComplete turns into plain completion, so this call never fails its subscriber. The
     * work is subscribed on the IO scheduler.
     */
    override fun syncContacts(forceSync: Boolean): Completable {
        return createOrGetSyncAccount()
            .flatMapCompletable { account ->
                loadLocalContacts()
                    .doOnSubscribe {
                        logger.logObjectDebug("[forceSync:$forceSync]")
                    }
                    .flatMapCompletable { granted ->
                        if (granted && account != null) {
                                // A sync counts as in progress when the framework reports it
                                // either active or pending for this account and authority.
                                val syncInProgress =
                                    ContentResolver.isSyncActive(
                                        account,
                                        ContactsContract.AUTHORITY
                                    ) ||
                                            ContentResolver.isSyncPending(
                                                account,
                                                ContactsContract.AUTHORITY
                                            )
                                // With forceSync true the request is always made; otherwise an
                                // in-progress sync or a too-recent last sync suppresses it.
                                if (shouldStartSync(
                                        forceSync,
                                        syncInProgress
                                    )
                                ) {
                                    syncManager.requestSync(account, forceSync)
                                }
                        } else {
                            logger.logObjectDebug("[permissions not granted or account is null, ignore]")
                        }
                        // Completes whether or not a sync was requested, since requestSync only
                        // schedules work and is not awaited.
                        Completable.complete()
                    }
            }
            .onErrorComplete()
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .doOnSubscribe {
                logger.logMessage("[MobileContactsSyncInteractor.requestSync\$doOnSubscribe]")
            }
    }

    override fun getContactsCount(): Single<Boolean> {
        return statusRepository.getSyncStatus()
    }

    /**
     * The flag is read and cleared when resetSync is called, not when the returned Completable is
     * subscribed, so calling it twice yields a no-op the second time.
     */
    override fun resetSync(): Completable {
        val completable = if (syncStarted) {
            syncStarted = false
            // When the device is still registered, the failure is reported, sync data cleared and
            // the account marked syncable 1 again; otherwise only the failure is reported.
            getLastSyncResult()
                .flatMapCompletable { registered ->
                    if (registered) {
                        onSyncCompleted(isSuccess = false)
                            .andThen(contactsSyncRepository.clearSyncData())
                            .andThen(
                                startMobileContactsSync(isRegistered = true)
                            )
                    } else {
                        onSyncCompleted(isSuccess = false)
                    }
                }
        } else {
            Completable.complete()
        }
        return completable
            .doOnSubscribe {
                logger.logMessage("[MobileContactsSyncInteractor.processSyncFailed\$doOnSubscribe]")
            }
    }

    /**
     * Passes syncInProgress as false, so the framework's active/pending state is not consulted
     * here.
     */
    override fun shouldSync(forceSync: Boolean): Boolean {
        return shouldStartSync(forceSync, syncInProgress = false)
    }

    /**
     * Executes one sync pass. It fails with ContactsPermissionNotGranted if contact permissions
     * are missing, and the accountInfo!! uses throw if getAccountInfo returns null. Whatever the
     * outcome, doFinally and doOnDispose clear syncStarted.
     */
    override fun applySyncResult(result: SyncResult): Completable {
        return Single.fromCallable { accountInfoRepository.getAccountInfo() }
            .flatMapCompletable { accountInfo ->
                if (!permissionsManager.areAllPermissionsGranted(
                        context, *BasePermissionsManager.CONTACT_PERMISSIONS
                    )
                ) {
                    // Thrown inside the flatMap lambda, so it reaches subscribers as an onError
                    // signal rather than escaping the caller.
                    throw ContactsPermissionNotGranted("Contacts Permissions not granted")
                }
                // The account is made non-syncable first; getLastSyncResult then decides which of
                // the two branches below runs.
                startMobileContactsSync(isRegistered = false)
                    .andThen(getLastSyncResult())
                    .flatMapCompletable { wasDeviceMarkedAsContactsSource ->
                        if (wasDeviceMarkedAsContactsSource) {
                            // onErrorResumeNext covers onSyncStarted, observeAccountSync and the
                            // success report, so an error in any of them reports failure and
                            // clears sync data instead of failing the pass.
                            onSyncStarted()
                                .andThen(
                                    contactsSyncRepository.observeAccountSync(
                                        accountInfo!!,
                                        result
                                    )
                                ).doOnSubscribe { syncStarted = true }
                                .doOnEvent { syncStarted = false }
                                .andThen(onSyncCompleted(isSuccess = true))
                                .onErrorResumeNext {
                                    // Recovery completes normally, so the status check that
                                    // follows still runs after a failed sync.
                                    onSyncCompleted(isSuccess = false)
                                        .andThen(contactsSyncRepository.clearSyncData())
                                }
                                .andThen(statusRepository.observeSyncStatus().take(1))
                                .concatMapCompletable { syncStatus ->
                                    logger.logObjectDebug("[syncStatus:$syncStatus]")
                                    // Statuses are matched by their position in SyncStatus.Status
                                    when (syncStatus.status.ordinal) {
                                        // Only the first emitted status is checked; these two
                                        // positions end the pass without changing the syncable
                                        // flag.
                                        0, 3 -> Completable.complete()

                                        // These positions turn syncing back on by marking the
                                        // account syncable 1.
                                        1, 2, 4 -> startMobileContactsSync(isRegistered = true)

                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                        } else {
                            getSyncStatus()
                                .flatMapCompletable { wasThereOtherRegisteredContactsSource ->
                                    if (wasThereOtherRegisteredContactsSource) {
                                        contactsSyncRepository.observeAccountSync(
                                            accountInfo!!,
                                            result
                                        )
                                    } else {
                                        contactsSyncRepository.syncContacts(accountInfo!!, result)
                                    }
                                }
                        }
                    }
            }
            .doOnSubscribe {
                logger.logObjectDebug("Mobile Contact Sync started")
            }
            .doFinally {
                syncStarted = false
            }
            .doOnDispose {
                syncStarted = false
            }
            .doOnError {
                logger.logObjectDebug("Mobile Contact Sync failed")
            }
    }

    override fun requestContactsPermission(activity: Activity): Single<Boolean> {
        return Single.fromCallable {
            permissionsManager.requestContactsPermissions(activity)
        }
    }

    /**
     * Emits true as soon as the repository reports registration; when it reports false, the
     * account is first set non-syncable and then false is emitted.
     */
    override fun getLastSyncResult(): Single<Boolean> {
        return contactsSyncRepository.startSync()
            .flatMap { registered ->
                if (registered) {
                    return@flatMap Single.just(true)
                } else {
                    startMobileContactsSync(isRegistered = false)
                        .andThen(Single.just(false))
                }
            }
            .doOnSuccess { registered ->
                logger.logObjectDebug("[isDeviceRegisteredAsContactsSource:$registered]")
            }
    }

    /**
     * The toast shows only when getLastSyncTime emits false. observeOn moves the callback to the
     * main thread because Android toasts need a Looper thread.
     */
    private fun onSyncStarted(): Completable {
        return statusRepository.getLastSyncTime()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { canSync ->
                if (!canSync) {
                    ToastExt.showToastText(
                        context,
                        context.resources.getString(R.string.label_contacts_started_sync),
                        Toast.LENGTH_LONG
                    )
                }
            }
            .ignoreElement()
            .doOnSubscribe {
                logger.logMessage("[MobileContactsSyncInteractor.onSyncStarted\$doOnSubscribe]")
            }
    }

    /**
     * On false the stored status is cleared before the toast, and the toast text depends on
     * isSuccess. On true nothing is cleared and no toast appears.
     */
    private fun onSyncCompleted(isSuccess: Boolean): Completable {
        return statusRepository.getLastSyncTime()
            .flatMap { canSync ->
                if (canSync) {
                    return@flatMap Single.just(true)
                }
                statusRepository.clearSyncStatus()
                    .andThen(Single.just(false))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { canSync ->
                logger.logObjectDebug("[wasMobileContactsSynced:$canSync]")
                if (!canSync) {
                    ToastExt.showToastText(
                        context,
                        context.resources.getString(
                            if (isSuccess) R.string.label_contacts_synced
                            else R.string.label_contacts_not_synced
                        ),
                        Toast.LENGTH_LONG
                    )
                }
            }
            .ignoreElement()
            .doOnSubscribe {
                logger.logObjectDebug("[isSuccess:$isSuccess]")
            }
    }

    /**
     * Decision order matters: force wins, then an active or pending framework sync blocks, and
     * only then is the stored status consulted.
     */
    private fun shouldStartSync(forceSync: Boolean, syncInProgress: Boolean): Boolean {
        return if (forceSync) {
            logger.logObjectDebug("[forceSync, return true]")
            true
        } else if (syncInProgress) {
            logger.logObjectDebug("[sync in progress or pending, return false]")
            false
        } else {
            checkSyncState()
        }
    }

    /**
     * Blocks the calling thread on the status stream's first item. It makes at most three attempts
     * (attempt 0, 1, 2) when IllegalStateException is thrown, and returns false on any other
     * exception.
     */
    private fun checkSyncState(attempt: Int = 0): Boolean {
        if (attempt >= 3) {
            logger.logObjectDebug("[Check SyncState failed, return false]")
            return false
        }
        try {
            // blockingFirst throws NoSuchElementException on an empty stream; that is caught by
            // the generic handler below and yields false.
            val syncStatus = statusRepository.observeSyncStatus().blockingFirst()
            return if (syncStatus.status == SyncStatus.Status.IN_PROGRESS) {
                logger.logObjectDebug("[syncStatus:$syncStatus, return false]")
                false
            } else {
                // A missing timestamp becomes 0, so elapsed time is huge and the check passes;
                // that is, a device never synced is allowed to sync.
                val lastSyncTime = syncStatus.lastSyncTimestamp ?: 0L
                val timeFromPreviousSync = System.currentTimeMillis() - lastSyncTime
                // The threshold is one hour, 3,600,000 ms. For example, a last sync 30 minutes ago
                // gives 1,800,000, which is not greater, so the result is false; 61 minutes ago
                // gives 3,660,000, so the result is true.
                val result = timeFromPreviousSync > 60 * 60 * 1000L
                logger.logObjectDebug("[syncStatus:$syncStatus, timeFromPreviousSync:$timeFromPreviousSync, return $result]")
                result
            }
        } catch (_: IllegalStateException) {
            return checkSyncState(attempt + 1)
        } catch (_: Exception) {
            return false
        }
    }

    /**
     * Errors, including a missing account, are swallowed, so callers can chain this
     * unconditionally.
     */
    private fun stopSync(): Completable {
        return createOrGetSyncAccount()
            .flatMapCompletable { account ->
                Completable.fromAction {
                    // The account is made non-syncable before cancelling, so the framework does
                    // not immediately reschedule the cancelled sync.
                    ContentResolver.setIsSyncable(
                        account,
                        ContactsContract.AUTHORITY,
                        0
                    )
                    ContentResolver.cancelSync(
                        account,
                        ContactsContract.AUTHORITY
                    )
                }
            }
            .onErrorComplete()
            .doOnSubscribe {
                logger.logObjectDebug("[try to stop Mobile Contacts Sync]")
            }
    }

    /**
     * Does nothing when no account exists. Otherwise isRegistered selects syncable 1 or 0.
     */
    private fun startMobileContactsSync(isRegistered: Boolean): Completable {
        return Completable.fromAction{
            accountRepository.getAccount()?.let {
                ContentResolver.setIsSyncable(
                    it,
                    ContactsContract.AUTHORITY,
                    if (isRegistered) 1 else 0
                )
            }
        }
    }

    /**
     * RxJava3 fromCallable treats a null return as an error, so a missing account surfaces as
     * onError for the chains that use this.
     */
    private fun createOrGetSyncAccount(): Single<Account> = Single.fromCallable(Callable<Account> {
        accountRepository.getAccount()
    })

    internal inner class MobileContactsContentObserver(handler: Handler) :
        ContentObserver(handler) {
        var observing = false

        // Routes the old callback form into the URI-aware overload so both are handled in one
        // place.
        override fun onChange(selfChange: Boolean) {
            onChange(selfChange, null)
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            logger.logObjectDebug("[selfChange:$selfChange, uri:$uri]")
            // Changes caused by this observer's own writes are ignored, to avoid refreshing in
            // response to its own updates.
            if (!selfChange) {
                // The in-memory contacts are refreshed even when no account exists or permissions
                // are missing.
                contactRepository.getMobileRepoDelegate().refreshContacts()
                accountRepository.getAccount()?.let { account ->
                    try {
                        if (permissionsManager.areAllPermissionsGranted(
                                context, *BasePermissionsManager.CONTACT_PERMISSIONS
                        )) {
                            val syncInProgress =
                                ContentResolver.isSyncActive(account, ContactsContract.AUTHORITY) ||
                                        ContentResolver.isSyncPending(account, ContactsContract.AUTHORITY)

                            // Because forceSync is passed as true, shouldStartSync returns true,
                            // so a sync is requested on every outside change once permissions are
                            // granted.
                            if (shouldStartSync(true, syncInProgress)) {
                                syncManager.requestSync(account, true)
                            }
                        }
                    } catch (e: IllegalStateException) {
                        logger.logThrowableWithObject(e, "[Account check or permissions failed]")
                    }
                }
            }
        }
    }
}
