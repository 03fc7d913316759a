/*
 * Drives a status-message editing screen. Every entry point first checks isActive, which the
 * constructor sets only after a non-null component injects the interactor; otherwise the screen
 * navigates back. On first attach it watches authentication, and the first authenticated value
 * starts a presence subscription that fills in the text and enables editing. The view's
 * text-change stream then controls whether Apply is enabled, and Apply saves the note and
 * navigates away on success. Each subscription is stored in its own nullable field, and a new one
 * is created only when that field is null or disposed; onDestroy disposes all four.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.interactors.messaging.IEditStatusMessageInteractor
import net.evvotec.sip.domain.model.messaging.EditTextFieldState
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.mvp.views.IStatusMessageFragmentView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class EditStatusMessagePresenter(
    component: UserComponent?,
    private val transitions: EditStatusMessageTransitions
) : BasePresenter<IStatusMessageFragmentView>() {

    /**
     * The logger is created on first use and is used only for the constructor message and for
     * error logs.
     */
    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Presence.StatusMessage
    )

    /**
     * This is set only by the component's inject call, so reading it while isActive is false would
     * throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var editStatusMessageInteractor: IEditStatusMessageInteractor
    /**
     * A null observer field means nothing has been subscribed yet; a disposed one allows a fresh
     * subscription on the next call.
     */
    private var authStatusObserver: LambdaObserver<Boolean>? = null
    private var contactPresenceObserver: LambdaObserver<Presence>? = null
    private var editFieldObserver: LambdaObserver<EditTextFieldState>? = null
    private var applyObserver: ConsumerSingleObserver<Boolean>? = null

    init {
        logger.logMessage("[EditStatusMessagePresenter]")
        // With a null component, nothing is injected and isActive is not set here, so every later
        // entry point takes its back-navigation branch.
        if (component != null) {
            component.injectEditStatusMessagePresenter(this)
            isActive = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each field is nullable and is passed without a null check, so disposeQuietly also has to
        // cope with observers that were never created.
        authStatusObserver.disposeQuietly()
        contactPresenceObserver.disposeQuietly()
        editFieldObserver.disposeQuietly()
        applyObserver.disposeQuietly()
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            // Both Apply and editing start disabled until presence and field-state values arrive.
            viewState.updateApplyAbility(false)
            viewState.updateEditStatusMessageAbility(false)
            if (authStatusObserver.isDisposedOrNull()) {
                val authStatus = editStatusMessageInteractor.observeAuthenticationChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = LambdaObserver<Boolean>(
                    { authenticated ->
                        if (authenticated) {
                            // The presence subscription is made only once; later
                            // authenticated=true values reuse it, and false values change nothing.
                            if (contactPresenceObserver.isDisposedOrNull()) {
                                val presenceNote = editStatusMessageInteractor.getUserPresence()
                                    .observeOn(AndroidSchedulers.mainThread())
                                val presenceObserver = LambdaObserver<Presence>(
                                    { presence ->
                                        if (presence.status != Presence.Status.OFFLINE) {
                                            // An OFFLINE presence leaves the text and the editing
                                            // flag as they are; a null note is shown as empty
                                            // text.
                                            viewState.updateStatusMessage(presence.note.orEmpty())
                                            // Text listening is started only when no field
                                            // subscription is live, so repeated presence updates
                                            // do not request a second text stream.
                                            if (editFieldObserver.isDisposedOrNull()) {
                                                viewState.startListenTextInputChanges()
                                            }
                                            viewState.updateEditStatusMessageAbility(
                                                true
                                            )
                                        }
                                    },
                                    { t: Throwable ->
                                        logger.logThrowableWithObject(
                                            t,
                                            "Can't get status message",
                                            null
                                        )
                                        // A presence error ends that subscription and leaves the
                                        // screen.
                                        transitions.onBackClicked()
                                    },
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer()
                                )
                                presenceNote.subscribe(presenceObserver)
                                contactPresenceObserver = presenceObserver
                            }
                        }
                    },
                    { t: Throwable ->
                        logger.logThrowableWithObject(t, "Can't check auth state", null)
                        // An authentication error is handled the same way: it is logged and the
                        // screen leaves through the back transition.
                        transitions.onBackClicked()
                    },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
                authStatus.subscribe(observer)
                authStatusObserver = observer
            }
        } else {
            // An inactive presenter leaves the screen as soon as the view first attaches.
            transitions.onBackClicked()
        }
    }

    fun listenEditStatusMessageField(
        textChangeObservable: Observable<CharSequence>,
        allowEmptyText: String,
        maxLength: Int
    ) {
        if (isActive) {
            if (editFieldObserver.isDisposedOrNull()) {
                // The text stream, allowEmptyText and maxLength are passed to the interactor
                // unchanged; it turns them into field states.
                val fieldStates = editStatusMessageInteractor.editMessageStream(
                    textChangeObservable, allowEmptyText, maxLength
                )
                    .observeOn(AndroidSchedulers.mainThread())
                // Errors are only logged, so the Apply flag keeps its last value, and a later call
                // can subscribe again once the failed observer reports disposed.
                val observer = LambdaObserver<EditTextFieldState>(
                    { editTextFieldState ->
                        // Applying is allowed only while bit 4 of the field state is clear
                        viewState.updateApplyAbility(!editTextFieldState.maxLengthExceed)
                    },
                    { t: Throwable ->
                        logger.logThrowableWithObject(
                            t,
                            "Failed to listen edit status message field",
                            null
                        )
                    },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
                fieldStates.subscribe(observer)
                editFieldObserver = observer
            }
        } else {
            transitions.onBackClicked()
        }
    }

    fun onApplyClicked(statusMessage: String) {
        if (isActive) {
            // Editing is disabled before the save and is enabled again when the save fails.
            viewState.updateEditStatusMessageAbility(false)
            // If a save is still in flight, a second click only disables editing and starts no
            // second save.
            if (applyObserver.isDisposedOrNull()) {
                val applyResult = editStatusMessageInteractor.updateUserPresenceNote(statusMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = ConsumerSingleObserver<Boolean>(
                    {
                        // The Boolean result is ignored, so both true and false lead to
                        // onSaveClicked.
                        transitions.onSaveClicked()
                    },
                    { t: Throwable ->
                        logger.logThrowableWithObject(t, "Can't update status message", null)
                        // On failure, editing is enabled again, but the Apply flag is left as it
                        // was.
                        viewState.showToast(R.string.unexpected_error)
                        viewState.updateEditStatusMessageAbility(true)
                    }
                )
                applyResult.subscribe(observer)
                applyObserver = observer
            }
        } else {
            transitions.onBackClicked()
        }
    }
}
