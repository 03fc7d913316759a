/*
 * Runs the ring order and ring duration settings screen. On first attach it loads the current
 * settings and the flag that allows editing the duration, then pushes them to the view. Each click
 * handler writes one change through the interactor and updates the view afterwards. Back resets
 * the settings before leaving the screen, and save clears them before leaving. Subscriptions are
 * released through disposeOnDestroy, except the save subscription, which is kept in saveObserver
 * and disposed in onDestroy.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRingSettingsInteractor
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmRingSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class FmFmRingSettingsPresenter(component: ProfileComponent?) :
    BasePresenter<IFmFmRingSettingsView>() {

    @Inject lateinit var fmfmRingSettingsInteractor: IFmFmRingSettingsInteractor
    @Inject lateinit var transitions: ProfileFmFmRingSettingsScreenTransitions

    /**
     * Set by onSaveBtnClicked and not registered with disposeOnDestroy, so onDestroy disposes it
     * explicitly.
     */
    var saveObserver: CallbackCompletableObserver? = null

    init {
        // The fields are injected only when a component is given, and isActive is set true only
        // after that injection.
        if (component != null) {
            component.injectFmFmRingSettingsPresenter(this)
            isActive = true
        }
    }

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.FmFm.Settings
    )

    override fun onFirstViewAttach() {
        // Stops before the lateinit interactor is read if injection never ran, since reading it
        // would throw.
        if (!isActive) {
            return
        }

        // Pairs the ring duration availability flag with the current ring settings
        val getRingOrderAndTimeoutSingle = fmfmRingSettingsInteractor.getRingSettings()
            .flatMap { ringSettings ->
                fmfmRingSettingsInteractor.isEditRingDurationAllowed().map { Pair(it, ringSettings) }
            }

        // The pair's first value comes from isEditRingDurationAllowed() and drives the duration flag;
        // the second is the settings from getRingSettings(). Results go to the main thread before
        // touching the view.
        getRingOrderAndTimeoutSingle.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (isDurationEnabled, ringSettings) ->
                    viewState.setRingDurationEnabled(isDurationEnabled)
                    viewState.setRingOrder(ringSettings.ringOrder)
                    viewState.setRingDuration(ringSettings.timeout)
                },
                { throwable -> logger.logThrowable(throwable, null) }
            ).disposeOnDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a save still in progress, and its doFinally then hides the progress
        // dialog.
        saveObserver.disposeQuietly()
    }

    /**
     * The view gets the chosen value only after setRingTimeout completes. There is no observeOn
     * here, so the view call runs on whatever thread the completable finishes on.
     */
    fun onRingDurationChosen(seconds: Long) {
        fmfmRingSettingsInteractor.setRingTimeout(seconds)
            .subscribe(
                { viewState.setRingDuration(seconds) },
                { throwable -> logger.logThrowable(throwable, null) }
            ).disposeOnDestroy()
    }

    /**
     * Reads the stored timeout so the chooser opens at the current value. A stored timeout of 30
     * is passed to the dialog as 30.
     */
    fun onRingDurationClicked() {
        fmfmRingSettingsInteractor.getRingSettings()
            .map { it.timeout }
            .subscribe(
                viewState::showRingDurationChooserDialog,
                { throwable -> logger.logThrowable(throwable, null) }
            ).disposeOnDestroy()
    }

    /**
     * andThen subscribes to isEditRingDurationAllowed only after setRingOrder completes, so the
     * duration flag is read after the order changes. If setRingOrder fails, the flag is not read
     * and the error is logged.
     */
    fun onRingOrderSequentialClicked() {
        fmfmRingSettingsInteractor.setRingOrder(FmFmRingSettings.RingOrder.SEQUENTIAL)
            .andThen(fmfmRingSettingsInteractor.isEditRingDurationAllowed())
            .subscribe(
                viewState::setRingDurationEnabled,
                { throwable -> logger.logThrowable(throwable, null) }
            ).disposeOnDestroy()
    }

    /**
     * Same sequence as the sequential handler, with SIMULTANEOUS as the order.
     */
    fun onRingOrderSimultaneousClicked() {
        fmfmRingSettingsInteractor.setRingOrder(FmFmRingSettings.RingOrder.SIMULTANEOUS)
            .andThen(fmfmRingSettingsInteractor.isEditRingDurationAllowed())
            .subscribe(
                viewState::setRingDurationEnabled,
                { throwable -> logger.logThrowable(throwable, null) }
            ).disposeOnDestroy()
    }

    /**
     * Navigation waits for resetRingSettings to complete. If the reset fails, the error is logged
     * and the screen stays open.
     */
    fun onBackPressed() {
        fmfmRingSettingsInteractor.resetRingSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { transitions.onBackClicked() },
                { throwable -> logger.logThrowable(throwable, null) }
            ).disposeOnDestroy()
    }

    /**
     * The progress dialog shows at subscribe time and hides on completion, error or disposal.
     * CallbackCompletableObserver takes the error handler first, which logs and notifies the view.
     * Its second argument, the completion handler, navigates away.
     */
    fun onSaveBtnClicked() {
        saveObserver = fmfmRingSettingsInteractor.clearRingSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doFinally { viewState.hideSavingProgressDialog() }
            .subscribeWith(
                CallbackCompletableObserver(
                    { throwable ->
                        logger.logThrowable(throwable, null)
                        viewState.notifyRingSettingsSavingFailed()
                    },
                    { transitions.onSaveClicked() }
                )
            )
    }
}
