/*
 * Drives the mobile contacts sync flow for an IMobileContactsSyncView by asking an injected
 * IMobileContactsSyncInteractor for Boolean answers and choosing which dialog to show from them.
 * onPermissionOperationsCompleted runs a chain of nested Rx calls that ends in one dialog or none.
 * onMobileContactsSyncFeatureAnnouncedAndDecisionMade turns the user's decision into
 * cancel-then-sync work, and MarkDeviceAsContactsSourcePermissionAction feeds permission results
 * into it. Every subscription is handed to addDisposable, and Rx results that reach viewState are
 * first moved to the Android main thread.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.app.Activity
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.ui.mvp.views.IMobileContactsSyncView
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class MobileContactsSyncPresenter(component: MainComponent?) :
    BasePresenter<IMobileContactsSyncView>() {

    /**
     * Lazily built logger tagged with the presenter UI level and the mobile contacts sync feature;
     * both public presenter methods log their entry, and every error callback logs its throwable
     * here.
     */
    val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Contacts.Mobile.Sync
    )

    /**
     * Set only by injectMobileContactsSyncPresenter in init; with a null component it stays unset,
     * and the first interactor call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mobileContactsSyncInteractor: IMobileContactsSyncInteractor

    init {
        logger.logMessage("[MobileContactsSyncPresenter]")
        // Inside apply the receiver is the component, so this@MobileContactsSyncPresenter is
        // needed to pass the presenter itself; isActive is set only when a component exists.
        component?.apply {
            injectMobileContactsSyncPresenter(this@MobileContactsSyncPresenter)
            isActive = true
        }
    }

    fun onMobileContactsSyncFeatureAnnouncedAndDecisionMade(isContactsSource: Boolean) {
        logger.logObjectDebug("[markAsContactsSource:$isContactsSource]", null)
        // cancelSync runs first, and Completable.defer delays the follow-up interactor call until
        // cancellation completes rather than making it when the chain is assembled. true leads to
        // prepareSync and false to syncContacts(false); success needs no UI update.
        addDisposable(
            mobileContactsSyncInteractor.cancelSync()
                .andThen(Completable.defer { if (isContactsSource) mobileContactsSyncInteractor.prepareSync() else mobileContactsSyncInteractor.syncContacts(isContactsSource) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { throwable ->
                    logger.logThrowable(throwable, null)
                })
        )
    }

    fun onPermissionOperationsCompleted(activity: Activity) {
        logger.logMessage("[MobileContactsSyncPresenter.onPermissionOperationsCompleted]")
        addDisposable(
            mobileContactsSyncInteractor.loadLocalContacts()
                .flatMap {
                    // If loadLocalContacts emits true, syncContacts(false) runs and the chain then
                    // emits true; otherwise the Boolean from requestContactsPermission(activity)
                    // is passed on.
                    if (it) {
                        mobileContactsSyncInteractor.syncContacts(false)
                            .andThen(Single.just(true))
                    } else {
                        mobileContactsSyncInteractor.requestContactsPermission(activity)
                    }
                }
                .subscribe({ permissionsAvailable ->
                    logger.logObjectDebug("[permissionsAvailable:$permissionsAvailable]", null)
                    // There is no observeOn upstream, so this callback runs on whatever thread the
                    // source emits on; each nested call switches to the main thread before
                    // touching viewState.
                    if (permissionsAvailable) {
                        addDisposable(
                            mobileContactsSyncInteractor.getLastSyncResult()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    logger.logObjectDebug("[isContactsSource:$it]", null)
                                    // Example: getLastSyncResult false, getContactsCount false,
                                    // getSyncStatus true gives
                                    // showChangeContactsSourceDeviceDialog; getSyncStatus false
                                    // gives showMarkDeviceAsContactsSourceDialog. A true from
                                    // either earlier call ends the flow with no dialog.
                                    if (it.not()) {
                                        addDisposable(
                                            mobileContactsSyncInteractor.getContactsCount()
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe({
                                                    logger.logObjectDebug("[isAnnounced:$it]", null)
                                                    if (it.not()) {
                                                        addDisposable(
                                                            mobileContactsSyncInteractor.getSyncStatus()
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe({
                                                                    logger.logObjectDebug("[hasOtherContactsSource:$it]", null)
                                                                    if (it) {
                                                                        viewState.showChangeContactsSourceDeviceDialog()
                                                                    } else {
                                                                        viewState.showMarkDeviceAsContactsSourceDialog()
                                                                    }
                                                                }, { throwable ->
                                                                    logger.logThrowable(throwable, null)
                                                                })
                                                        )
                                                    }
                                                }, { throwable ->
                                                    logger.logThrowable(throwable, null)
                                                })
                                        )
                                    }
                                }, { throwable ->
                                    logger.logThrowable(throwable, null)
                                })
                        )
                    } else {
                        // Without permission, the dialog appears only when getContactsCount emits
                        // false; true shows nothing.
                        addDisposable(
                            mobileContactsSyncInteractor.getContactsCount()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    logger.logObjectDebug("[isAnnounced:$it]", null)
                                    if (it.not()) {
                                        viewState.showPermissionsCantBeRequestedDialog()
                                    }
                                }, { throwable ->
                                    logger.logThrowable(throwable, null)
                                })
                        )
                    }
                }, { throwable ->
                    logger.logThrowable(throwable, null)
                })
        )
    }

    /**
     * Passes a permission result back to the presenter: granted calls the decision method with
     * true (prepareSync), and denied calls it with false (syncContacts(false)).
     */
    class MarkDeviceAsContactsSourcePermissionAction(val presenter: MobileContactsSyncPresenter) :
        BasePermissionsManager.PermissionAction {
        override fun onGranted() {
            presenter.onMobileContactsSyncFeatureAnnouncedAndDecisionMade(true)
        }

        override fun onDenied() {
            presenter.onMobileContactsSyncFeatureAnnouncedAndDecisionMade(false)
            // Called right after the chain is subscribed, regardless of that chain's outcome.
            presenter.viewState.showPermissionsNotGrantedDialog()
        }
    }
}
