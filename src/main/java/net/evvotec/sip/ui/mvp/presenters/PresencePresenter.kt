/*
 * Shows presence, mood and a contact-center agent status for one jid, and lets the user sign in or
 * out as a tele agent. Every change goes to two places: calls on the MVP viewState, and a new copy
 * of the Compose `state` value. On first attach the presenter runs the visibility check, follows
 * jid changes from presenceRefresher, and asks whether tele agent is enabled.
 * updatePresenceVisibility zips two Single checks and then starts one presence Observable, whose
 * emissions pass through applyPresence. The tele agent status stream lives only from view attach
 * to view detach, while the presence stream lives until destroy.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.compose.runtime.mutableStateOf
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.data.model.teleagent.OpenSessionResponse
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityResponse
import net.evvotec.sip.domain.model.messaging.Presence
import javax.inject.Inject
import net.evvotec.sip.data.model.teleagent.Code
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceInteractor
import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceRefresher
import net.evvotec.sip.domain.interactors.teleagent.IContactCenterInteractor
import net.evvotec.sip.domain.interactors.teleagent.ITeleAgentInteractor
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.views.IPresenceView
import net.evvotec.sip.ui.mvp.views.PresenceViewState
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.RxExtensions.isDisposedOrNull
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Only a non-null component injects the lateinit dependencies, stores the jid and sets isActive.
 * With a null component, isActive keeps whatever BasePresenter gives it, and the interactor fields
 * stay uninitialized.
 */
@InjectViewState
class PresencePresenter(
    component: UserComponent?,
    jid: String?,
    private val shouldRequestMood: Boolean
) : BasePresenter<IPresenceView>() {

    @Inject
    lateinit var teleAgentInteractor: ITeleAgentInteractor

    @Inject
    lateinit var contactCenterInteractor: IContactCenterInteractor

    @Inject
    lateinit var presenceInteractor: IPresenceInteractor

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    @Inject
    lateinit var presenceRefresher: IPresenceRefresher

    /**
     * Set to whether the shown jid is the current user. It makes the mood row visible even with an
     * empty mood, and it is passed to observePresence.
     */
    var isPresenceVisible = false
    /**
     * The last applied mood and status are cached. A later visibility check re-shows them before
     * the new stream emits, using OFFLINE when no status has arrived yet.
     */
    var mood: String? = null
    var uiPresenceStatus: UiPresenceStatus? = null
    /**
     * Holds the one live presence subscription. It is disposed and replaced each time the stream
     * restarts, so emissions for an old jid stop.
     */
    private var presenceObserver: Disposable? = null

    /**
     * Holds the tele agent status stream. attachView and detachView start and stop it, and it is
     * also disposed when the session closes or expires.
     */
    private var teleAgentSubscriber: Disposable? = null

    /**
     * The initial state has every value null and every flag false. Each update replaces the whole
     * value with a copy.
     */
    val state = mutableStateOf(PresenceViewState(null, null, null, false, false, false, false, false))

    private val loggerLazy = lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Contacts.Presence
    )
    private val logger
        get() = loggerLazy.value

    /**
     * This field is written by the constructor, by userJid and by each presenceRefresher emission.
     * Async callbacks read it at the time they run, not at the time they were subscribed.
     */
    private var jid: String? = null

    /** The shown jid; the main screen sets it and then calls loadPresence. */
    var userJid: String?
        get() = jid
        set(value) {
            jid = value
        }

    /** Re-checks the presence visibility and restarts the presence stream for the current jid. */
    fun loadPresence() = updatePresenceVisibility()

    companion object {}

    init {
        logger.logMessage("[PresencePresenter()]")
        if (component != null) {
            // Injection must run before anything touches the lateinit interactors. The logger used
            // just above is lazy and does not depend on injection.
            component.injectPresencePresenter(this)
            this.jid = jid
            isActive = true
        }
    }

    /**
     * If our current state is logged in as tele agent then set that we are not logged in.
     */
    private fun onTeleAgentSessionEnded() {
        // State changes only while the agent is marked as signed in. The agent status and the flag
        // are cleared together.
        if (state.value.isTeleAgentAvailable) {
            state.value = state.value.copy(
                ccPresenceStatus = null,
                isTeleAgentAvailable = false
            )
        }
    }

    private fun applyPresence(
        uiPresenceStatus: UiPresenceStatus,
        mood: String?
    ) {
        val uiPresenceStatusDebug = logger.formatMessage(mood.orEmpty())
        logger.logObjectDebug("[mJid:$jid, uiPresenceStatus:$uiPresenceStatus, mood:$uiPresenceStatusDebug]", null)
        this.uiPresenceStatus = uiPresenceStatus
        this.mood = mood
        // For example, the own jid with an empty mood is visible, another contact with mood "Away"
        // is visible, and another contact with a null mood is hidden.
        val moodVisible = isPresenceVisible || !TextUtil.isEmpty(mood)
        viewState.setMoodVisibility(moodVisible)
        state.value = state.value.copy(isMoodVisible = moodVisible)
        viewState.updatePresence(uiPresenceStatus)
        viewState.updateMoodMessage(mood.orEmpty())
        state.value = state.value.copy(presenceStatus = uiPresenceStatus, mood = mood)
    }

    /**
     * The status stream is restarted only when the agent is signed in and no live subscription
     * exists. This way a reattach after detachView resumes it without running two streams at once.
     */
    override fun attachView(view: IPresenceView?) {
        super.attachView(view)
        if (isActive && teleAgentInteractor.isLoggedIn() && isDisposedOrNull(
                teleAgentSubscriber
            )
        ) {
            subscribeTeleAgentStatus()
        }
    }

    override fun detachView(view: IPresenceView?) {
        super.detachView(view)
        // Status updates stop while no view is attached.
        teleAgentSubscriber.disposeQuietly()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presence stream is disposed explicitly here, as well as through disposeOnDestroy.
        presenceObserver.disposeQuietly()
    }

    override fun onFirstViewAttach() {
        logger.logObjectDebug("[mJid:$jid]", null)
        // An inactive presenter starts no subscriptions at all.
        if (!isActive) return
        updatePresenceVisibility()
        // Each emitted jid replaces the current jid and reruns the visibility check, which
        // restarts the presence stream for that jid.
        presenceRefresher
            .observeDistinct()
            .subscribe(
                { jid ->
                    this.jid = jid
                    updatePresenceVisibility()
                },
                {
                    logger.logThrowable(it, null)
                }
            )
            .disposeOnDestroy()

        // Determine is tele agent enabled in company.
        contactCenterInteractor.isTeleAgentEnabled()
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hasContactCenter ->
                    state.value = state.value.copy(
                        hasContactCenter = hasContactCenter,
                        isTeleAgentAvailable = teleAgentInteractor.isLoggedIn()
                    )
                },
                {
                    logger.logThrowable(it, null)
                }
            )
            .disposeOnDestroy()
    }

    /**
     * Method to hide both user presence icon and mood view.
     */
    private fun hidePresence() {
        // Both the view calls and the Compose state are updated so that the two stay consistent.
        viewState.setPresenceVisibility(false)
        viewState.setMoodVisibility(false)
        state.value = state.value.copy(isPresenceVisible = false, isMoodVisible = false)
    }

    /**
     * Subscribe to tele agent status.
     */
    private fun subscribeTeleAgentStatus() {
        // An expired-session response disposes this subscription, calls openSession and marks the
        // agent signed out. Any other response maps ccStatus: "NotSet" and "BusyWrappingUp" both
        // give AGENT_BUSY, while an unknown string leaves ccPresenceStatus unchanged.
        teleAgentSubscriber = (teleAgentInteractor.getCurrentInCallStatusAndAvailability() as Flowable<StatusAvailabilityResponse>)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.error == Code.SESSION_HAS_EXPIRED) {
                        // At this point the field still refers to this same subscription, so the
                        // stream stops itself.
                        teleAgentSubscriber.disposeQuietly()
                        teleAgentInteractor.openSession()
                        onTeleAgentSessionEnded()
                    } else {
                        when (response.ccStatus) {
                            "NotSet" -> state.value = state.value.copy(
                                ccPresenceStatus = UiPresenceStatus.AGENT_BUSY
                            )
                            "Available" -> state.value = state.value.copy(
                                ccPresenceStatus = UiPresenceStatus.AGENT_AVAILABLE
                            )
                            "BusyOnCall" -> state.value = state.value.copy(
                                ccPresenceStatus = UiPresenceStatus.AGENT_ON_CALL
                            )
                            "BusyWrappingUp" -> state.value = state.value.copy(
                                ccPresenceStatus = UiPresenceStatus.AGENT_BUSY
                            )
                        }
                    }
                },
                { logger.logThrowable(it, null) }
            )
    }

    /**
     * Method to toggle tele agent session.
     * If agent is not logged in then start session.
     * If agent is logged in then close session.
     */
    fun toggleTeleAgentLogin() {
        // The branch follows the Compose flag, not teleAgentInteractor.isLoggedIn. The
        // doOnSubscribe and doOnTerminate pair shows progress for the length of the request. On a
        // stream error, showTeleAgentError gets false on the close path and true on the open path,
        // and the error is then logged.
        if (state.value.isTeleAgentAvailable) {
            teleAgentInteractor.closeSession()
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { state.value = state.value.copy(signInAsTeleAgentProgress = true) }
                .doOnTerminate { state.value = state.value.copy(signInAsTeleAgentProgress = false) }
                .doOnError {
                    viewState.showTeleAgentError(false)
                }
                .subscribe(
                    {
                        when (it.error) {
                            // Both SUCCESS and SESSION_HAS_EXPIRED end in the signed-out state,
                            // with the status stream stopped. Any other code shows the close
                            // error.
                            Code.SUCCESS, Code.SESSION_HAS_EXPIRED -> {
                                teleAgentSubscriber.disposeQuietly()
                                onTeleAgentSessionEnded()
                            }
                            else -> viewState.showTeleAgentError(false)
                        }
                    },
                    { logger.logThrowable(it, null) }
                )
                .disposeOnDestroy()
        } else {
            (teleAgentInteractor.openSessionForIMUser() as Single<OpenSessionResponse>)
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { state.value = state.value.copy(signInAsTeleAgentProgress = true) }
                .doOnTerminate { state.value = state.value.copy(signInAsTeleAgentProgress = false) }
                .doOnError {
                    viewState.showTeleAgentError(true)
                }
                .subscribe(
                    {
                        when (it.error) {
                            Code.SUCCESS -> {
                                // Any old status stream is dropped before keep-alive starts and a
                                // new stream subscribes, so only one stream exists. The agent
                                // status stays null until the first response arrives.
                                teleAgentSubscriber.disposeQuietly()
                                state.value = state.value.copy(
                                    ccPresenceStatus = null, isTeleAgentAvailable = true
                                )
                                teleAgentInteractor.startKeepAlive()
                                subscribeTeleAgentStatus()
                            }
                            else -> viewState.showTeleAgentError(true)
                        }
                    },
                    { logger.logThrowable(it, null) }
                )
                .disposeOnDestroy()
        }
    }

    /**
     * For an assigned jid, this zips the current-user check with the chat-presence check. It then
     * either hides presence, or shows the cached presence and restarts the live stream.
     */
    private fun updatePresenceVisibility() {
        if (JidUtils.isAssignedJid(jid)) {
            (presenceInteractor.isCurrentUserJid(jid!!) as Single<Boolean>)
                .zipWith(
                    presenceInteractor.isChatPresenceAvailable(jid!!) as Single<Boolean>,
                    { isCurrentUser, isPresenceAvailable ->
                        Pair(isCurrentUser, isPresenceAvailable)
                    }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (isCurrentUser, isPresenceAvailable) ->
                        isPresenceVisible = isCurrentUser
                        // For example, another contact without chat presence is hidden. The
                        // current user, or a contact with chat presence available, is shown.
                        if (!isCurrentUser && !isPresenceAvailable) {
                            hidePresence()
                        } else {
                            viewState.setPresenceVisibility(true)
                            state.value = state.value.copy(isPresenceVisible = true)
                            // The cached status is shown first, so the view is never blank while
                            // the new stream connects.
                            applyPresence(
                                uiPresenceStatus ?: UiPresenceStatus.OFFLINE,
                                mood
                            )
                            // jid is checked again because it may have been reassigned while the
                            // zip was pending.
                            if (JidUtils.isAssignedJid(jid)) {
                                presenceObserver.disposeQuietly()
                                // This local variable shadows the field. The field is set only
                                // after the new subscription is registered for destroy.
                                val presenceObserver = (presenceInteractor.observePresence(
                                    jid!!,
                                    isPresenceVisible
                                ) as Observable<Presence>)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { presence ->
                                            logger.logObjectDebug(
                                                "[mJid:$jid, presence:${logger.formatHidden(presence)}]",
                                                null
                                            )
                                            val uiPresenceStatus =
                                                uiPresenceDataMapper.toUiStatus(presence)
                                            // The presence note serves as the mood. Its visibility
                                            // rule is evaluated again for every emission.
                                            applyPresence(uiPresenceStatus, presence.note)
                                            // For an offline contact whose mood was requested, the
                                            // note is fetched separately. The view receives the
                                            // raw string, while state stores an empty note as
                                            // null.
                                            if (uiPresenceStatus == UiPresenceStatus.OFFLINE &&
                                                shouldRequestMood
                                            ) {
                                                (presenceInteractor.getContactNote2(jid!!) as Single<String>)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                        { mood ->
                                                            viewState.updateMoodMessage(mood)
                                                            state.value = state.value.copy(
                                                                mood = if (mood.isNotEmpty()) mood else null
                                                            )
                                                        },
                                                        { throwable ->
                                                            logger.logThrowableWithObject(
                                                                throwable,
                                                                "Could not get contact presence note.",
                                                                null
                                                            )
                                                        }
                                                    ).disposeOnDestroy()
                                            }
                                        },
                                        { logger.logThrowable(it, null) }
                                    )
                                presenceObserver.disposeOnDestroy()
                                this.presenceObserver = presenceObserver
                            }
                        }
                    },
                    { throwable ->
                        logger.logThrowable(throwable, null)
                        // If either check fails, presence is hidden and no stream is started.
                        hidePresence()
                    }
                )
                .disposeOnDestroy()
        } else {
            // The stream is stopped no matter what, so a previous jid cannot update the view. The
            // view is hidden only when isNotAssignedJid also holds.
            presenceObserver.disposeQuietly()
            if (JidUtils.isNotAssignedJid(jid)) {
                hidePresence()
            }
        }
    }
}
