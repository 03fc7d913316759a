/*
 * Drives the call history screen. Once injection through the optional MainComponent has run, it
 * registers for softphone call updates. It also subscribes to interactor streams for tab
 * availability, history-change notifications and the mapped history list, and pushes each result
 * to the view on the main thread. Loading goes through requestCallHistory, which cancels any
 * earlier request kept in callHistoryRequest. A refresh clears paging state and starts from a null
 * cursor, while loadMore continues from the cursor saved after the last non-empty list. A finished
 * outgoing or answered call triggers a refresh when no request is running, and sync results make
 * the view invalidate its history.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.broadcast.SyncBroadcastReceiver
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback
import net.evvotec.sip.domain.interactors.main.ICallHistoryInteractor
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment.CallsTab
import net.evvotec.sip.ui.mvp.model.callhistory.UICallHistory
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.ICallHistoryView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Without a component nothing is injected and isInjected stays false. The lifecycle and tab
 * methods then skip all interactor work. syncReceiver is built with this presenter as its
 * listener.
 */
@InjectViewState
class CallHistoryPresenter(component: MainComponent?) : BasePresenter<ICallHistoryView>(), SyncBroadcastReceiver.ISyncListener {
    @Inject
    lateinit var callHistoryInteractor: ICallHistoryInteractor

    @Inject
    lateinit var networkRepository: INetworkRepository

    @Inject
    lateinit var contactsDataMapper: UiContactsDataMapper

    @Inject
    lateinit var uiPresenceDataMapper: UiPresenceDataMapper

    @Inject
    lateinit var callingUtils: CallingUtils

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    @Inject
    lateinit var huntGroupsInteractor: IHuntGroupsInteractor

    @Inject
    lateinit var connectionStateService: IConnectionStateService

    @Inject
    lateinit var callsDataMapper: CallsDataMapper

    /**
     * Holds the current first-page or next-page request. A null or disposed value means no request
     * is running, which loadMore and the call callback check before starting another.
     */
    var callHistoryRequest: Disposable? = null
    /**
     * Set from each request's result. Once true, loadMore stops asking for more until
     * refreshCallHistory clears it.
     */
    private var endOfCallHistoryReached = false
    private var reloadPending = false
    /**
     * Last entry of the latest non-empty list. loadMore requires it, so paging cannot start before
     * a page has arrived or while a refresh has cleared it.
     */
    private var lastCallEntry: CallEntry? = null

    /**
     * The call seen as active at the previous calls-list update, compared against the next update
     * to detect that a call ended.
     */
    private var currentCall: CallState? = null
    /**
     * Cursor passed to the next page request, taken from the interactor's currentFilter each time
     * a non-empty list arrives.
     */
    private var paginationCursor: String? = null

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)
    private val syncReceiver = SyncBroadcastReceiver(this)
    /**
     * One presence subscription per contact, so a contact attached again while its subscription is
     * live is not subscribed twice.
     */
    val presenceDisposables = mutableMapOf<UiContact, Disposable?>()

    /** A call needs the injected calling utilities, so calls are placed only once injection ran. */
    val isCallingEnabled: Boolean
        get() = isInjected

    /**
     * Only calls-list updates are acted on; the other events are ignored.
     */
    private val callServiceCallback = object : ISoftphoneServiceCallback {
        override fun onCallsError(errorCode: Int) {}
        override fun onCallParked(callId: Int, extension: String) {}
        override fun onCallIdsChanged(str: String, str2: String) {}
        override fun onCallQualityChanged(quality: CallQuality, noRtpMedia: Boolean) {}

        override fun onCallsListUpdated(callStates: ArrayList<CallState>) {
            // The first state left after filtering counts as the active call; none means no call
            // is in progress.
            val activeCall = callsDataMapper.filterCallStates(callStates).firstOrNull()
            if (activeCall == null) {
                val call = currentCall
                // Only outgoing calls and incoming calls that have actually been answered (startTime != 0)
                if (call != null && (!call.isIncoming || call.startTime != 0L) && callHistoryRequest.isDisposedOrNull()) {
                    // For example, an incoming call rejected while ringing keeps startTime 0, so
                    // its disappearance causes no refresh. A request already running also
                    // suppresses the refresh.
                    refreshCallHistory()
                }
            }
            // Updated on every event after the check, so the next update compares against this
            // one.
            currentCall = activeCall
        }
    }

    init {
        logger.log("[CallHistoryPresenter]")
        // Setting isInjected here gates isCallingEnabled, onDestroy, onFirstViewAttach and
        // onCallsTabSelected.
        if (component != null) {
            component.injectCallHistoryPresenter(this)
            isInjected = true
        }
    }

    override fun onSyncStarted() {}

    /**
     * Finished and succeeded syncs both invalidate the view's history; the refresh flag is not
     * used.
     */
    override fun onSyncFinished(isRefreshCalled: Boolean) {
        viewState.invalidateCallHistory()
    }

    override fun onSyncSucceeded() {
        viewState.invalidateCallHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any page request still running. The callback is removed only when injection ran,
        // since only then was it added.
        callHistoryRequest.disposeQuietly()
        if (isInjected) {
            connectionStateService.removeCallback(callServiceCallback)
        }
    }

    override fun onFirstViewAttach() {
        // Without injection the lateinit fields are unset, so nothing is subscribed.
        if (!isInjected) return
        connectionStateService.addCallback(callServiceCallback)

        val hgCheckLogger = logger
        addDisposable(
            callHistoryInteractor.missedCallsCount
                .subscribeOn(Rx3Schedulers.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isEnabled ->
                    viewState.setCallHistoryTabs(isEnabled)

                    // If the hunt-group missed tab is stored but the stream reports it disabled,
                    // the selection falls back to MISSED and is saved. This keeps the view from
                    // switching to a tab that was just turned off.
                    var currentTab = callHistoryInteractor.callsTab
                    if (!isEnabled && currentTab == CallsTab.HG_MISSED) {
                        currentTab = CallsTab.MISSED
                        callHistoryInteractor.setCallsTab(currentTab)
                    }

                    viewState.onCallsTabChanged(currentTab)
                }, { hgCheckLogger.logThrowable(it, null) })
        )

        val callHistoryLogger = logger
        // Each emission of observeCallHistory resets paging and reloads from the first page.
        addDisposable(
            callHistoryInteractor.observeCallHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { refreshCallHistory() },
                    { callHistoryLogger.logThrowable(it, null) }
                )
        )

        val historyChangesLogger = logger
        // Maps each entry to a UI item, converting its contact when present, then renders the
        // list. Every arrival also stops the refresh and footer spinners.
        addDisposable(
            callHistoryInteractor.observeHistoryChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .map<List<UICallHistory.CallHistoryItem>> { entries ->
                    entries.map { entry ->
                        UICallHistory.CallHistoryItem(
                            entry.callEntry,
                            entry.contact?.let { contactsDataMapper.toUiContact(it) }
                        )
                    }
                }
                .subscribe(
                    { callHistory ->
                        val isEmpty = callHistory.isEmpty()
                        // An empty list leaves lastCallEntry and the cursor unchanged, so only
                        // real entries advance paging state.
                        if (!isEmpty) {
                            val firstCallEntry = callHistory.first().callEntry
                            lastCallEntry = callHistory.last().callEntry
                            paginationCursor = callHistoryInteractor.currentFilter
                            if (reloadPending) {
                                callHistoryInteractor.reloadCalls()
                                callHistoryInteractor.refreshCallHistory()
                            }
                        }
                        viewState.updateCallHistory(callHistory)
                        viewState.setIsRefreshing(false)
                        viewState.hideFooterProgress()
                    },
                    { historyChangesLogger.logThrowable(it, null) }
                )
        )

        // First page request, with a null cursor.
        requestCallHistory(null)
    }

    fun onItemAttached(uiContact: UiContact) {
        val jid = uiContact.jid
        // Skips contacts without an assigned jid and contacts whose subscription is still live; a
        // disposed entry gets replaced.
        if (!JidUtils.isAssignedJid(jid) || presenceDisposables[uiContact].isDisposedOrNull().not()) return

        // Hunt-group contacts are observed as groups.
        val isGroup = uiContact.type == UiContact.Type.HUNT_GROUP
        val presenceLogger = logger
        val disposable = callHistoryInteractor.observeCallsForJid(jid, isGroup)
            .map { presence -> uiPresenceDataMapper.toUiStatus(presence) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewState?.updateContactPresence(uiContact, it) },
                { presenceLogger.logThrowable(it, null) }
            )
        // Added to the presenter's disposables as well as to the map, which only serves the
        // duplicate check.
        addDisposable(disposable)

        presenceDisposables[uiContact] = disposable
    }

    fun loadMore() {
        // All four conditions must hold: network available, no request running, end not reached,
        // and at least one page loaded.
        if (networkRepository.isNetworkAvailable()
            && callHistoryRequest.isDisposedOrNull()
            && endOfCallHistoryReached.not()
            && lastCallEntry != null
        ) {
            viewState.showFooterProgress()
            requestCallHistory(paginationCursor)
        }
    }

    /** Stores the tab the user picked, so the section reopens on it. */
    fun onCallsTabSelected(tab: CallsTab) {
        // Before injection the choice is dropped.
        if (isInjected) {
            callHistoryInteractor.setCallsTab(tab)
        }
    }

    fun refreshCallHistory() {
        // Clearing the end flag and last entry lets loadMore work again once the new first page
        // arrives.
        endOfCallHistoryReached = false
        lastCallEntry = null
        viewState.setIsRefreshing(true)
        requestCallHistory(null)
    }

    private fun requestCallHistory(jid: String?) {
        // Any earlier request is cancelled first, so a refresh overrides a page load still in
        // flight.
        callHistoryRequest.disposeQuietly()

        // The result only says whether the end of history is reached. The entries themselves
        // arrive through observeHistoryChanges.
        callHistoryRequest = callHistoryInteractor.getCallCountForJid(jid)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs at subscription, before any result.
                viewState.hideEmptyHistoryState()
            }
            .subscribe(
                { isEndOfCallsHistory ->
                    endOfCallHistoryReached = isEndOfCallsHistory
                },
                { throwable ->
                    logger.logThrowable(throwable, null)
                    // On failure only the spinners are stopped; endOfCallHistoryReached keeps its
                    // previous value.
                    viewState.setIsRefreshing(false)
                    viewState.hideFooterProgress()
                }
            )
    }
}
