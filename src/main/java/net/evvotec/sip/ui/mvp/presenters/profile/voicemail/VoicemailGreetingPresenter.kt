/*
 * Drives the voicemail greeting screen. When the view first attaches, it loads the stored greeting
 * state and passes it to the view as a Boolean; if the load fails, it logs the error and leaves
 * the screen. A reset deletes the greeting behind a progress dialog and reloads the state on
 * success. An upload dismisses the recorder, and that dismissal reloads the state. If either write
 * fails, it logs the error, tells the view the save failed and closes the recorder. The delete and
 * upload observers are kept in fields so onDestroy can dispose them, while the load subscription
 * is tied to disposeOnDestroy.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailGreetingScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailGreetingView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class VoicemailGreetingPresenter(component: ProfileComponent?) :
    BasePresenter<IVoicemailGreetingView>() {

    @Inject
    lateinit var voicemailGreetingInteractor: IVoicemailGreetingInteractor

    @Inject
    lateinit var transitions: ProfileVoicemailGreetingScreenTransitions

    /**
     * Holds the in-flight delete so onDestroy can dispose it; each reset replaces the previous
     * reference.
     */
    private var resetGreetingObserver: CallbackCompletableObserver? = null
    var saveGreetingDisposable: CallbackCompletableObserver? = null
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Calls.VoiceMail.Settings)

    init {
        component?.run {
            injectVoicemailGreetingPresenter(this@VoicemailGreetingPresenter)
            // isActive becomes true only here, after injection. With a null component the lateinit
            // fields stay unset, and the guarded loads in onFirstViewAttach and onRecorderDismiss
            // do not run.
            isActive = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        resetGreetingObserver.disposeQuietly()
        saveGreetingDisposable.disposeQuietly()
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            getGreetingState()
        }
    }

    private fun getGreetingState() {
        voicemailGreetingInteractor.getGreeting().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewState.updateViews(it as Boolean) },
                {
                    // A failed load logs the error and navigates back rather than showing the view
                    // an unknown greeting state.
                    logger.logThrowable(it, null)
                    transitions.onBackClicked()
                }
            ).disposeOnDestroy()
    }

    /** Playback ended, so the play control goes back to its idle state. */
    fun onPlayerStopped() = viewState.switchPlayer(false)

    /**
     * The recorder popup closed and dropped any pending upload, so the views are reloaded from the
     * stored greeting.
     */
    fun onRecorderDismiss() {
        if (isActive) {
            getGreetingState()
        }
    }

    fun onResetGreetingConfirmed() {
        // doOnSubscribe shows the dialog before the delete starts, and doFinally hides it after
        // completion, error or disposal, so the dialog closes however the request ends.
        resetGreetingObserver = voicemailGreetingInteractor.deleteGreeting()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doFinally { viewState.hideSavingProgressDialog() }
            .subscribeWith(
                CallbackCompletableObserver(
                    {
                        // A failed delete leaves the current views as they are and closes the
                        // recorder; on success, getGreetingState reloads them.
                        logger.logThrowable(it, null)
                        viewState.run {
                            notifyGreetingSaveFailed()
                            dismissRecorder()
                        }
                    },
                    ::getGreetingState
                )
            )
    }

    fun onSaveCustomGreeting(filePath: String) {
        // Same error callback as reset, but the upload shows no progress dialog. On success the
        // recorder is dismissed, and its onDismiss reloads the greeting through onRecorderDismiss.
        saveGreetingDisposable = voicemailGreetingInteractor.uploadGreeting(filePath)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                CallbackCompletableObserver(
                    {
                        logger.logThrowable(it, null)
                        viewState.run {
                            notifyGreetingSaveFailed()
                            dismissRecorder()
                        }
                    },
                    viewState::dismissRecorder
                )
            )
    }
}
