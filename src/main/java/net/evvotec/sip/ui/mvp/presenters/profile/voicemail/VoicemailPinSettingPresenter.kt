/*
 * Drives a voicemail PIN entry screen. Button clicks, typed text and save or back actions go to
 * the PIN interactor, and its results are observed on the Android main thread and pushed to the
 * view state. Digit, delete and typed-text results come back as a (pin, buttonEnabled) pair, which
 * updatePinView applies. Injection happens in the constructor only when a component is given, and
 * onFirstViewAttach loads the PIN state only in that case. Subscriptions are added to the base
 * presenter's disposables, except the save observer, which this class holds and disposes in
 * onDestroy.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailPinSettingInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailPinSettingScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailPinSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class VoicemailPinSettingPresenter(component: ProfileComponent?) : BasePresenter<IVoicemailPinSettingsView>() {
    @Inject
    lateinit var voicemailPinSettingInteractor: IVoicemailPinSettingInteractor

    @Inject
    lateinit var transitions: ProfileVoicemailPinSettingScreenTransitions

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Calls.VoiceMail.Settings)

    /**
     * Holds the most recent save subscription so onDestroy can dispose it.
     */
    var saveObserver: CallbackCompletableObserver? = null

    init {
        if (component != null) {
            component.injectVoicemailPinSettingPresenter(this)
            // onFirstViewAttach checks this flag before it reads the lateinit interactor.
            isInjected = true
        }
    }

    override fun onFirstViewAttach() {
        if (isInjected) {
            val disposable = voicemailPinSettingInteractor.getPinState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    viewState::setCurrentPinHint,
                    { throwable ->
                        logger.logThrowable(throwable, null)
                        // If the current PIN state fails to load, the error is logged and the
                        // screen is left through the back transition.
                        transitions.onBackClicked()
                    },
                )
            addDisposable(disposable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        saveObserver.disposeQuietly()
    }

    fun updatePinView(pin: String, buttonEnabled: Boolean, vibrate: Boolean) {
        // Button presses pass true here and typed-text changes from listenPinChanges pass false,
        // so only button input vibrates.
        if (vibrate) {
            viewState.vibrate()
        }
        viewState.setPin(pin)
        viewState.setSaveButtonEnabled(buttonEnabled)
    }

    fun onDigitButtonClicked(digit: Char) {
        val disposable = voicemailPinSettingInteractor.addDigitToPin(digit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (pin, buttonEnabled) -> updatePinView(pin, buttonEnabled, true) },
                { throwable -> logger.logThrowable(throwable, null) },
            )
        addDisposable(disposable)
    }

    fun onDeleteBtnClicked() {
        val disposable = voicemailPinSettingInteractor.removeLastPinDigit()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (pin, buttonEnabled) ->
                    updatePinView(pin, buttonEnabled, true)
                },
                { throwable -> logger.logThrowable(throwable, null) },
            )
        addDisposable(disposable)
    }

    fun onDeleteBtnLongClicked() {
        // The result of removePin carries no PIN, so the view is reset directly to an empty PIN
        // with save disabled.
        val disposable = voicemailPinSettingInteractor.removePin()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updatePinView("", false, true) },
                { throwable -> logger.logThrowable(throwable, null) },
            )
        addDisposable(disposable)
    }

    fun onSaveButtonClick() {
        // doOnSubscribe shows the progress dialog when the save starts, and doFinally hides it
        // after success, error or disposal.
        val completable = voicemailPinSettingInteractor.savePin()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doFinally { viewState.hideSavingProgressDialog() }
        // The first lambda handles errors and the second handles completion. On success the view
        // is notified first and then the saved transition runs.
        val observer = CallbackCompletableObserver(
            { throwable ->
                logger.logThrowable(throwable, null)
                viewState.notifyPinUpdateFailed()
            },
            {
                viewState.notifyPinUpdated()
                transitions.onSaveClicked()
            },
        )
        completable.subscribe(observer)
        // Kept apart from the common disposables and disposed in onDestroy
        saveObserver = observer
    }

    fun onBackPressed() {
        val disposable = voicemailPinSettingInteractor.discardPinChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { transitions.onBackClicked() }
            .subscribe(
                // Navigation is done in doFinally
                { },
                { throwable -> logger.logThrowable(throwable, null) },
            )
        addDisposable(disposable)
    }

    fun listenPinChanges(pinEnteredObservable: Observable<CharSequence>) {
        // Each CharSequence emitted by the text source is turned into a String before it reaches
        // the interactor, and the results update the view without vibration.
        val disposable = voicemailPinSettingInteractor.observeDistinctPin(pinEnteredObservable.map { it.toString() })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (pin, buttonEnabled) -> updatePinView(pin, buttonEnabled, false) },
                { throwable -> logger.logThrowable(throwable, null) },
            )
        addDisposable(disposable)
    }
}
