/*
 * Loads and edits FmFm settings for a view. The constructor injects dependencies and sets
 * isActive, and only then do attachView and onResume fetch settings. getSettings keeps one load
 * subscription in observer and fills the view from its result. The forward timeout flow reads the
 * current value, shows a chooser, then saves the choice behind a progress dialog. onDestroy
 * disposes both stored subscriptions.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmSettingsInteractor
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class FmFmSettingsPresenter : BasePresenter<IFmFmSettingsView> {

    @Inject
    lateinit var fmfmSettingsInteractor: IFmFmSettingsInteractor

    @Inject
    lateinit var transitions: ProfileFmFmSettingsScreenTransitions

    private var observer: ConsumerSingleObserver<FmFmSettings>? = null
    var saveObserver: CallbackCompletableObserver? = null
    private val logger = lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.FmFm.Settings)

    constructor(component: ProfileComponent?) : super() {
        // With a null component nothing is injected and isActive stays unset, so no fetch touches
        // the uninitialised lateinit fields.
        component?.injectFmFmSettingsPresenter(this)?.also { isActive = true }
    }

    override fun attachView(view: IFmFmSettingsView) {
        super.attachView(view)
        // An unforced fetch reuses a load that is still live, so reattaching does not restart it.
        if (isActive) getSettings(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        observer.disposeQuietly()
        saveObserver.disposeQuietly()
    }

    fun onResume() {
        // A forced fetch refreshes even while an earlier load is running.
        if (isActive) getSettings(true)
    }

    fun getSettings(force: Boolean) {
        // A new load starts only when none is live or force is true, and the old subscription is
        // disposed first so a single result reaches the view.
        if (observer.isDisposedOrNull() || force) {
            observer.disposeQuietly()
            val observable = fmfmSettingsInteractor.getFmFmSettings(force)
                .doOnSubscribe { viewState.updateLoadingState(true) }
                .observeOn(AndroidSchedulers.mainThread())
            val consumer = Consumer<FmFmSettings> { settings ->
                viewState.setFmFmSettings(settings)
                viewState.updateLoadingState(false)
                // Both add-rule options get the same flag, which is true only when the loaded
                // rules list is empty.
                viewState.setAddRulesOptions(
                    settings.rules.isEmpty(),
                    settings.rules.isEmpty()
                )
            }
            val errorConsumer = Consumer<Throwable> {
                // The view is told whether the failure was a network error or some other error.
                viewState.showFmFmSettingsLoadingError(it is RestApiUnexpectedResponse.NetworkError)
            }
            observer = observable.subscribeWith(ConsumerSingleObserver(consumer, errorConsumer))
        }
    }

    fun onForwardTimeoutClicked() {
        val observable = fmfmSettingsInteractor.getSettings()
        // The current timeout arrives as a Long and is shown together with the interactor's
        // allowed range.
        val consumer = Consumer<Long> {
            viewState.showForwardTimeoutChooserDialog(it, fmfmSettingsInteractor.getTimeoutRange())
        }
        val errorConsumer = Consumer<Throwable> { logger.value.logThrowable(it, null) }
        addDisposable(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    ConsumerSingleObserver(consumer, errorConsumer)
                )
        )
    }

    fun onForwardTimeoutChosen(timeout: Long) {
        val observable = fmfmSettingsInteractor.setTimeout(timeout)
        // doFinally hides the progress dialog after success, error or disposal alike.
        saveObserver = observable.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doFinally { viewState.hideSavingProgressDialog() }
            .subscribeWith(
                CallbackCompletableObserver(
                    {
                        // On failure the view keeps its old timeout and is told saving failed;
                        // only on success does it show the chosen value.
                        logger.value.logThrowable(it, null)
                        viewState.notifyForwardTimeoutSavingFailed()
                    },
                    { viewState.setForwardTimeout(timeout) }
                )
            )
    }
}
