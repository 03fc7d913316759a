/*
 * Drives the mobile-contacts sync settings screen by turning interactor results into calls on the
 * MVP view state, with every result delivered on the Android main thread. updateState reads
 * whether permission is granted. It then goes to handlePermissionsGranted, which checks the
 * contacts-source flag and may start the live status stream in requestSyncStatus, or to
 * handlePermissionsNotGranted, which resets the screen to a grant-permissions prompt. User actions
 * and permission callbacks feed back into these same handlers. One-shot subscriptions go to
 * addDisposable, while the long-lived status subscription sits in syncStatusDisposable and is
 * disposed by hand.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.ui.mvp.model.contact.mobile.mapper.SyncStatusMapper
import net.evvotec.sip.ui.mvp.views.IMobileContactsSyncSettingsView
import net.evvotec.sip.utils.extensions.RxExtensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.PermissionActivity
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
public class MobileContactsSyncSettingsPresenter public constructor(component: ProfileComponent?) : BasePresenter<IMobileContactsSyncSettingsView>() {

    /**
     * Holds the single long-lived subscription made by requestSyncStatus and is null until that
     * first runs. Once any branch disposes it, the next requestSyncStatus call builds a fresh
     * stream.
     */
    var syncStatusDisposable: Disposable? = null

    /**
     * Assigned only through injectMobileContactsSyncSettingsPresenter in init. With a null
     * component nothing sets it, and the first method that reads it throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var mobileContactsSyncInteractor: IMobileContactsSyncInteractor

    /**
     * Used only in requestSyncStatus to turn each domain status into the UI status whose text and
     * ordinal drive the action button.
     */
    public lateinit var syncStatusMapper: SyncStatusMapper

    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Contacts.Mobile.Sync
    )

    init {
        logger.logMessage("[MobileContactsSyncSettingsPresenter]")
        component?.let { profileComponent ->
            profileComponent.injectMobileContactsSyncSettingsPresenter(this)
            isActive = true
        }
    }

    /**
     * Entry point for refreshing the screen. The emitted Boolean is treated as whether the
     * contacts permission is granted and picks one of the two handlers. Errors are only logged, so
     * the loading view stays as shown.
     */
    public fun updateState() {
        logger.logMessage("[MobileContactsSyncSettingsPresenter.onViewDisplayed]")
        mobileContactsSyncInteractor.loadLocalContacts()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Drops any running status stream when subscribing, so a later requestSyncStatus
                // finds it disposed and subscribes again instead of keeping stale state.
                disposeQuietly(syncStatusDisposable)
                viewState.run {
                    showLoadingView(true)
                    updateLoadingView(true, R.string.loading_contacts)
                }
            }.subscribe(
                { isGranted ->
                    if (isGranted) {
                        handlePermissionsGranted()
                    } else {
                        handlePermissionsNotGranted()
                    }
                },
                { logger.logThrowable(it) }
            ).also { addDisposable(it) }
    }

    /**
     * Fire-and-forget: completion does nothing and errors are only logged. The granted flow passes
     * false, while the action button passes true because it has already confirmed the permission
     * itself.
     */
    private fun requestSync(skipPermissionsCheck: Boolean) {
        mobileContactsSyncInteractor.syncContacts(skipPermissionsCheck)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { logger.logThrowable(it) })
            .also { addDisposable(it) }
    }

    /**
     * Shows the option, then reads getLastSyncResult as whether this device is the contacts
     * source. True starts the status stream. False tears the stream down and hides the status row,
     * the button and the loader. A failed lookup switches the loader to the feature-unavailable
     * warning.
     */
    private fun handlePermissionsGranted() {
        logger.logMessage("[MobileContactsSyncSettingsPresenter.handlePermissionsGranted]")
        viewState.run {
            setContactsSourceOptionVisible(true)
            setFeatureStatusText(R.string.sync_feature_status_active)
        }

        mobileContactsSyncInteractor.getLastSyncResult()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isContactsSource ->
                    viewState.setContactsSourceOptionState(isContactsSource)
                    if (isContactsSource) {
                        requestSyncStatus()
                    } else {
                        disposeQuietly(syncStatusDisposable)
                        viewState.run {
                            setSyncStatusVisible(false)
                            setActionBtnVisible(false)
                            showLoadingView(false)
                        }
                    }
                },
                {
                    logger.logThrowable(it)
                    viewState.updateLoadingView(false, R.string.sync_warning_sync_feature_unavailable)
                }
            ).also(::addDisposable)
        // Started right after the lookup is subscribed, without waiting for its answer, so the
        // sync and the lookup run side by side.
        requestSync(false)
    }

    /**
     * Leaves the action button enabled with the grant-permissions caption, so the next click takes
     * the permission path in onActionBtnClick. Both permission-denial callbacks reuse this method.
     */
    private fun handlePermissionsNotGranted() {
        logger.logMessage("[MobileContactsSyncSettingsPresenter.handlePermissionsNotGranted]")
        disposeQuietly(syncStatusDisposable)
        viewState.run {
            setSyncStatusVisible(false)
            setContactsSourceOptionVisible(false)
            setContactsSourceOptionState(false)
            setFeatureStatusText(R.string.sync_feature_status_disabled)
            setActionBtnVisible(true)
            setActionBtnEnabled(true)
            setActionBtnText(R.string.sync_grant_permissions_btn_caption)
            showLoadingView(false)
        }
        // No observeOn is needed because its callbacks never touch the view. Completion is ignored
        // and errors are only logged.
        mobileContactsSyncInteractor.startSync()
            .subscribe({}, { logger.logThrowable(it) })
            .also { addDisposable(it) }
    }

    /**
     * Also serves as the completion callback of setContactsSourceEnabled, so a successful
     * prepareSync or startSync shows the status row and makes sure the stream is running.
     */
    fun requestSyncStatus() {
        logger.logMessage("[MobileContactsSyncSettingsPresenter.requestSyncStatus]")
        viewState.setSyncStatusVisible(true)
        // At most one status stream is kept. Repeat calls only re-show the status row.
        // syncStatusDisposable is not passed to addDisposable, so it is disposed by hand here, in the
        // other branches and in onDestroy.
        if (syncStatusDisposable.isDisposedOrNull()) {
            syncStatusDisposable = mobileContactsSyncInteractor.observeContacts()
                .doOnNext { syncStatus ->
                    logger.logObjectDebug("[syncStatus:$syncStatus]")
                }
                .map { syncStatus -> syncStatusMapper.toUiSyncStatus(syncStatus, true) }
                .flatMap { uiSyncStatus ->
                    logger.logObjectDebug("uiSyncStatus:$uiSyncStatus")
                    // For every emitted status, the contacts-source flag is fetched again and
                    // paired with it. Each update is therefore judged against the current flag,
                    // not the one read in handlePermissionsGranted.
                    mobileContactsSyncInteractor.getLastSyncResult()
                        .map { isContactsSource -> Pair(isContactsSource, uiSyncStatus) }
                        .toFlowable()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (isContactsSource, uiSyncStatus) ->
                        logger.logObjectDebug("[isContactsSource:$isContactsSource, uiSyncStatus:$uiSyncStatus]")
                        // While the flag stays true, the text and button follow the UI status.
                        // Once it turns false, the stream disposes itself from inside its own
                        // onNext, so no further updates arrive.
                        if (isContactsSource) {
                            viewState.run {
                                setSyncStatusText(uiSyncStatus.text)
                                setActionBtnVisible(true)
                                // Branches by the ordinal of the UI sync status
                                when (uiSyncStatus.status.ordinal) {
                                    // Ordinals 1, 2 and 4 all leave the button enabled with the
                                    // resync caption, because isContactsSource is true in this
                                    // branch.
                                    1,
                                    2 -> {
                                        setActionBtnEnabled(true)
                                        setActionBtnText(
                                            if (isContactsSource) {
                                                R.string.sync_resync_btn_caption
                                            } else {
                                                R.string.sync_start_sync_btn_caption
                                            }
                                        )
                                    }
                                    // Example: a UI status with ordinal 3 disables the button and
                                    // shows the to-be-synced caption, matching what
                                    // onActionBtnClick sets right after a manual sync request.
                                    3 -> {
                                        setActionBtnEnabled(false)
                                        setActionBtnText(R.string.sync_to_be_synced_btn_caption)
                                    }
                                    4 -> {
                                        setActionBtnEnabled(true)
                                        setActionBtnText(
                                            if (isContactsSource) {
                                                R.string.sync_resync_btn_caption
                                            } else {
                                                R.string.sync_start_sync_btn_caption
                                            }
                                        )
                                    }
                                    // Ordinal 0 keeps the button's enabled state and caption,
                                    // although the text and visibility above were still updated.
                                    // Any other ordinal throws inside onNext, which RxJava routes
                                    // to the error consumer below, ending the stream.
                                    0 -> {
                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                        } else {
                            disposeQuietly(syncStatusDisposable)
                            viewState.run {
                                setSyncStatusVisible(false)
                                setActionBtnVisible(false)
                            }
                        }
                        // Runs in both branches, so the first result to arrive clears the loader
                        // that updateState showed, whichever flag it carries.
                        viewState.showLoadingView(false)
                    },
                    {
                        logger.logThrowable(it)
                        viewState.updateLoadingView(false, R.string.sync_warning_sync_feature_unavailable)
                    }
                )
        }
    }

    /**
     * The status stream is not tracked by addDisposable, so it has to be disposed here after the
     * base cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeQuietly(syncStatusDisposable)
    }

    /**
     * True runs prepareSync and false runs startSync, and both are used as completion-only
     * actions. Success opens the status stream. Failure flips the option back: for example, true
     * with a failing prepareSync leaves the option unchecked.
     */
    fun setContactsSourceEnabled(contactsSource: Boolean) {
        logger.logObjectDebug("[makeContactsSource:$contactsSource]")
        val syncAction = if (contactsSource) {
            mobileContactsSyncInteractor.prepareSync()
        } else {
            mobileContactsSyncInteractor.startSync()
        }
        syncAction
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::requestSyncStatus,
                {
                    logger.logThrowable(it)
                    viewState.setContactsSourceOptionState(!contactsSource)
                }
            ).also(::addDisposable)
    }

    /**
     * The activity must be a non-null PermissionActivity, otherwise the cast throws before any
     * request is made. A grant marks the device as the source, and a denial resets the screen and
     * shows the not-granted dialog.
     */
    public fun enableContactsSource(activity: FragmentActivity?) {
        logger.logMessage("[MobileContactsSyncSettingsPresenter.checkPermissionsAndMarkDeviceAsContactsSource]")
        // 253 is the request code of the contacts permission request
        (activity as PermissionActivity).permissionsManager.request(
            activity,
            253,
            object : BasePermissionsManager.PermissionAction {
                override fun onGranted() {
                    setContactsSourceEnabled(true)
                }

                override fun onDenied() {
                    handlePermissionsNotGranted()
                    viewState.showPermissionsNotGrantedDialog()
                }
            }
        )
    }

    /**
     * Checks the permission again on each click. If granted, the button is disabled and a sync is
     * requested with the permission check skipped. If not, requestContactsPermission's Boolean
     * chooses between a runtime request and the system app-details page. With a null activity
     * nothing further happens.
     */
    public fun onActionBtnClick(activity: FragmentActivity?) {
        logger.logMessage("[MobileContactsSyncSettingsPresenter.onActionBtnClick]")
        mobileContactsSyncInteractor.loadLocalContacts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isGranted ->
                    if (isGranted) {
                        viewState.run {
                            setSyncStatusText("")
                            setActionBtnEnabled(false)
                            setActionBtnText(R.string.sync_to_be_synced_btn_caption)
                        }
                        requestSync(true)
                    } else if (activity != null) {
                        mobileContactsSyncInteractor.requestContactsPermission(activity)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { canPermissionsBeRequested ->
                                    if (canPermissionsBeRequested) {
                                        logger.logMessage("[MobileContactsSyncSettingsPresenter.requestPermissions]")
                                        (activity as PermissionActivity)
                                            .permissionsManager
                                            .request(activity, 253, object : BasePermissionsManager.PermissionAction {
                                                override fun onGranted() {
                                                    // Unlike enableContactsSource, a grant here reruns
                                                    // the whole granted flow instead of marking this
                                                    // device as the source.
                                                    handlePermissionsGranted()
                                                }

                                                override fun onDenied() {
                                                    handlePermissionsNotGranted()
                                                    viewState.showPermissionsNotGrantedDialog()
                                                }
                                            })
                                    } else {
                                        // Reached when requestContactsPermission emits false. The
                                        // user is sent to this app's system details page instead
                                        // of a runtime prompt.
                                        logger.logMessage("[MobileContactsSyncSettingsPresenter.startAppDetailsActivity]")
                                        if (activity != null) {
                                            val intent = Intent()
                                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                                            intent.data = Uri.parse("package:" + activity.packageName)
                                            // These flags open the settings page in its own task,
                                            // which is not kept on the back stack once left and is
                                            // not listed in recents.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                            activity.startActivity(intent)
                                        }
                                    }
                                },
                                {
                                    logger.logThrowable(it)
                                }
                            )
                            .also(::addDisposable)
                    }
                },
                {
                    logger.logThrowable(it)
                }
            )
            .also(::addDisposable)
    }

    /**
     * The choice rests on the checked flag and on getSyncStatus's Boolean, read as whether another
     * source exists. Checked with another source: uncheck and call
     * setContactsSourceEnabled(false). Checked without one: confirm releasing the last source.
     * Unchecked with another: confirm changing the source. Unchecked without one: check it and
     * request the permission.
     */
    public fun onContactsSourceOptionClick(
        isContactsSourceOptionChecked: Boolean,
        activity: FragmentActivity?
    ) {
        logger.logObjectDebug("[isContactsSourceOptionChecked:$isContactsSourceOptionChecked]")
        mobileContactsSyncInteractor.getSyncStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hasOtherContactsSource ->
                    logger.logObjectDebug("[hasOtherContactsSource:$hasOtherContactsSource]")
                    if (isContactsSourceOptionChecked) {
                        if (hasOtherContactsSource) {
                            viewState.setContactsSourceOptionState(false)
                            setContactsSourceEnabled(false)
                        } else {
                            viewState.showReleaseLastContactsSourceConfirmationDialog()
                        }
                    } else {
                        if (hasOtherContactsSource) {
                            viewState.showChangeContactsSourceConfirmationDialog()
                        } else {
                            // The option is checked before the permission is asked. A later
                            // prepareSync failure flips it back through setContactsSourceEnabled's
                            // error path, and a denial clears it through
                            // handlePermissionsNotGranted.
                            viewState.setContactsSourceOptionState(true)
                            logger.logObjectDebug("[makeContactsSource:true]")
                            enableContactsSource(activity)
                        }
                    }
                },
                {
                    logger.logThrowable(it)
                }
            ).also(::addDisposable)
    }
}
