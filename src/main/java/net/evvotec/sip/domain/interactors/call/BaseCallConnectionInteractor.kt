/*
 * Manages call connections for a bound call service, from creation through state changes to
 * teardown. setCallback binds the service and starts the softphone connection, the registration
 * listener, the rejected-call stream and the default-avatar load; onDestroy undoes all of it.
 * createCallConnection asks subclasses for the call info and the connection. onCallCreated then
 * registers the connection, dials outgoing calls, re-checks incoming ones against recorded
 * rejections and starts the contact lookup for the caller's name and avatar. State updates go
 * through applyCallState and onCallStateChanged, which refresh notifications, audio routes and
 * broadcast call states, and remove connections that reach state 6. handleIntent dispatches UI and
 * notification actions to the connection picked by the intent's call id, and the two timeout-timer
 * maps in the companion object are shared by every instance.
 */
package net.evvotec.sip.domain.interactors.call

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.call.CallAudioAnalyticsHelper
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.extensions.iconRes
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.log.call.buildLogMessage
import net.evvotec.sip.domain.model.call.CallAudioState
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.model.call.CallNotificationsManager
import net.evvotec.sip.domain.model.call.CiscoGuidSipId
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.model.sip.SipIpVersion
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason
import net.evvotec.sip.domain.repository.app.IAppTasksRepository
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.domain.repository.call.IReportCountPerCallSessionRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsAvatarRepository
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.WakeLockManager
import net.evvotec.sip.service.call.SoftphoneServiceConnection
import net.evvotec.sip.sip.Call
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.sip.isGranted
import net.evvotec.sip.utils.DnDManager
import net.evvotec.sip.utils.concurrent.Mutex
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sip.utils.ui.runOnMainThread
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Abstract base for call-connection interactors. Subclasses decide whether creation is allowed,
 * build CallInfo and CallCreationInfo from a bundle, create the connection and handle call
 * intents. Most interface overrides here are final, so subclasses can change only onCallCreated,
 * placeCall, onCallStateChanged, handleIntent and setCallback.
 */
@StabilityInferred(parameters = 0)
abstract class BaseCallConnectionInteractor(
    val context: Context,
    protected val dataMapper: CallsDataMapper,
    val callConnectionRepository: ICallConnectionRepository,
    protected val rejectedCallsRepository: IRejectedCallsRepository,
    protected val callSoundRepository: ICallSoundRepository,
    protected val serviceConnection: SoftphoneServiceConnection,
    protected val softphoneStateManager: ISoftphoneStateManager,
    protected val registrationBroadcastReceiver: RegistrationBroadcastReceiver,
    protected val callBroadcast: CallStateBroadcastReceiver,
    protected val contactRepository: IContactRepository,
    protected val globalStorage: IGlobalStorage,
    protected val softponeController: ISoftphoneController,
    protected val callAudioAnalyticsHelper: CallAudioAnalyticsHelper,
    val registrationToneSwitcher: IRegistrationToneSwitcher,
    protected val phoneParser: IPhoneParser,
    protected val callNotificationsManager: CallNotificationsManager,
    protected val wakeLockManager: WakeLockManager,
    protected val notificationsAvatarRepository: INotificationsAvatarRepository,
    protected val sipPermissionChecker: SipPermissionChecker,
    protected val dnDManager: DnDManager,
    protected val appTasksRepository: IAppTasksRepository,
    protected val reportCounterRepository: IReportCountPerCallSessionRepository,
    protected val callingUtils: CallingUtils
) : ICallConnectionInteractor {
    
    /**
     * One listener instance is kept so that the object registered in setCallback is the same one
     * removed from the listener list in onDestroy.
     */
    private val registrationCallback = RegistrationCallback()
    /**
     * While true, updateCallNotifications does nothing unless it is called with
     * isRequestCallStates, and onCallStateChanged leaves audio routes alone for state 2. Nothing
     * in this class sets it; its value comes from outside.
     */
    val stateRingingSkipped = AtomicBoolean()
    /**
     * Holds at most one pending contact search per extracted phone number. A new search for the
     * same number disposes the older one first, and onDestroy disposes them all.
     */
    private val callerNameObservers = ConcurrentHashMap<String, Disposable>()
    /**
     * Caches contacts found by the search, keyed by phone number. Once a number is cached, later
     * updates for it take the cached branch and skip searching. It is cleared only in onDestroy.
     */
    private val contactsByNumber = ConcurrentHashMap<String, Contact>()
    /**
     * Created in setCallback and disposed in onDestroy.
     */
    private var rejectedCallsObserver: LambdaObserver<CiscoGuidSipId>? = null
    /**
     * Holds the latest avatar subscription. It starts as the default-avatar load from setCallback
     * and is then replaced by each caller-avatar load, which disposes the previous subscription
     * before it starts.
     */
    private var avatarObserver: ConsumerSingleObserver<Bitmap>? = null
    private val logger: Lazy<ILogger> = lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    /**
     * Set in setCallback and cleared in onDestroy. While it is null, stopping falls back to
     * context.stopService with the mapper's intent, and notification updates get a null callback.
     */
    protected var service: Service? = null
        private set
    /**
     * Created in setCallback and disposed in onDestroy. Incoming and outgoing call intents are
     * scheduled on it, so without it the null-safe schedule call drops them.
     */
    private var worker: Scheduler.Worker? = null

    /**
     * Filled asynchronously in setCallback. A connection created before that load finishes is
     * given null by onCallCreated.
     */
    protected var defaultAvatar: Bitmap? = null
        private set

    /**
     * Released in the finally blocks of createCallConnection and placeCall. This class never
     * acquires it.
     */
    protected val mutex: Mutex = Mutex()

    val lock: ReentrantLock = ReentrantLock()
    
    /**
     * Checked first in createCallConnection. False sends the request down the placeCall path
     * instead of creating a connection.
     */
    abstract fun isCallCreationAllowed(): Boolean
    
    /**
     * Called only after both infos have been built as non-null. The result goes straight into
     * onCallCreated.
     */
    abstract fun createConnection(
        callInfo: CallInfo,
        callCreationInfo: CallCreationInfo
    ): ICallConnection
    
    /**
     * A null result stops connection creation. handleIntent also uses this method to parse
     * incoming-call intents, which are then ignored on null.
     */
    abstract fun createCallInfo(bundle: Bundle?): CallInfo?
    
    abstract fun createCallCreationInfo(bundle: Bundle?): CallCreationInfo?
    
    fun getLogger(): ILogger = logger.value
    
    /**
     * Refreshes everything that mirrors the connection list: the count given to
     * softphoneStateManager, the broadcast call states and the notifications. It is skipped while
     * stateRingingSkipped is set, unless the caller forces it, as requestCallStates does.
     */
    fun updateCallNotifications(isRequestCallStates: Boolean) {
        if (!stateRingingSkipped.get() || isRequestCallStates) {
            val callConnectionList = callConnectionRepository.getAll()
            // Counts only connections whose state is not 6. For example, three connections with
            // one in state 6 pass 2.
            softphoneStateManager.setRegistrationId(callConnectionList.filter { it.callInfo.state != 6 }.count())
            val callStates = dataMapper.mapConnectionsToStates(callConnectionList)
            CallStateBroadcastReceiver.sendCallStates(context, callStates)
            // The service is cast to a nullable Callback, so a null service passes null. The
            // repository's outgoing-call flag is passed along with true.
            callNotificationsManager.updateNotifications((service as ICallConnectionInteractor.Callback?), callConnectionRepository.hasOutgoingCall(), true)
        }
    }

    /**
     * Registers a new connection and starts its first actions. Outgoing connections in state 1
     * dial, incoming ones are re-checked against recorded rejections, and every connection gets a
     * caller-name lookup.
     */
    protected open fun onCallCreated(connection: ICallConnection, isIncoming: Boolean) {
        getLogger().logObjectDebug("[onCallCreated] connection: $connection", AppFeature.User.Calls)
        // Sets the default avatar before anything else, so the connection has an image until a
        // contact avatar, if any, loads and replaces it.
        connection.setCallerAvatar(defaultAvatar)
        // The connection is added before the list is read, so the recomputed audio routes include
        // it.
        callConnectionRepository.addConnection(connection)
        val callConnectionList = callConnectionRepository.getAll()
        callSoundRepository.setRoutes(callConnectionList)
        val callInfo = connection.callInfo
        when {
            // An outgoing connection in state 1 dials at once and opens the active-call screen
            // with its own id and error state 0. An outgoing connection in any other state only
            // gets the name lookup below.
            callInfo.state == 1 && isIncoming.not() -> {
                startOutgoingCall(connection)
                displayActiveCallActivity(callInfo.id, 0)
            }
            isIncoming -> {
                val ciscoGuid = callInfo.ciscoGuid
                val sipCallId = callInfo.sipCallId
                val callCreationInfo = connection.callCreationInfo
                // The rejected-calls observer in setCallback skips events for connections it
                // cannot find, so this check catches a rejection recorded before the connection
                // existed. Both ids must be non-null.
                if (ciscoGuid != null && sipCallId != null && rejectedCallsRepository.isRejected(ciscoGuid, sipCallId)) {
                    getLogger().logDebug("Call connection was created, but call became rejected. Reject it.", null)
                    rejectCallLocally(callInfo, callCreationInfo)
                }
                // Runs for every incoming connection, whether or not it was just rejected.
                serviceConnection.requestCallStates()
            }
        }
        // Runs on every path; a null caller name becomes an empty string.
        updateCallerNameAndCanDisturb(connection, callInfo.callerName.orEmpty())
    }

    fun broadcastCallQuality(callQuality: CallQuality?) {
        CallStateBroadcastReceiver.sendCallQuality(context, callQuality)
    }

    /**
     * Starts timeout timers keyed by ciscoGuid plus sipCallId. When a timer fires, it removes its
     * own map entry and drops the call locally if a connection with those ids still exists.
     * Without both ids, no timer starts and the failure is only logged.
     */
    protected fun startCallTimers(callInfo: CallInfo) {
        val ciscoGuid = callInfo.ciscoGuid
        val sipCallId = callInfo.sipCallId
        if (ciscoGuid != null && sipCallId != null) {
            getLogger().logObjectDebug(
                buildLogMessage("Start call connection timers", ciscoGuid, sipCallId),
                null
            )
            // Only a call with id -4 also gets the 10-second not-ready timer. Every call with both
            // ids gets the 120-second ringing timer.
            if (callInfo.id == -4) {
                // The timer counts on the computation scheduler but completes on the main thread,
                // so the drop below runs on the main thread.
                val notReadyTimer = CompletableObserveOn(
                    Completable.timer(NOT_READY_CALL_TIMEOUT_SEC, TimeUnit.SECONDS, Rx3Schedulers.getComputationScheduler()),
                    AndroidSchedulers.mainThread()
                )
                val notReadyObserver = CallbackCompletableObserver(
                    Consumer<Throwable> { throwable -> getLogger().logWarningWithMessage(throwable, "Error while waiting not ready call timeout.", null) },
                    Action {
                        // Removes its own entry first, so the map keeps only timers that are still
                        // pending.
                        notReadyCallTimers.remove(CiscoGuidSipId(ciscoGuid, sipCallId))
                        // The call may already be gone; if findByGuid returns null, nothing is
                        // dropped.
                        callConnectionRepository.findByGuid(CiscoGuidSipId(ciscoGuid, sipCallId))?.onDropLocally()
                    }
                )
                notReadyTimer.subscribe(notReadyObserver)
                // The observer is stored as a Disposable, so dropNotReadyCallTimer and onDestroy
                // can cancel it before it fires.
                notReadyCallTimers[CiscoGuidSipId(ciscoGuid, sipCallId)] = notReadyObserver
            }
            val ringingTimer = CompletableObserveOn(
                Completable.timer(RINGING_TOO_LONG_TIMEOUT_SEC, TimeUnit.SECONDS, Rx3Schedulers.getComputationScheduler()),
                AndroidSchedulers.mainThread()
            )
            val ringingObserver = CallbackCompletableObserver(
                Consumer<Throwable> { throwable -> getLogger().logWarningWithMessage(throwable, "Error while waiting ringing too long call timeout.", null) },
                Action {
                    ringingTooLongTimers.remove(CiscoGuidSipId(ciscoGuid, sipCallId))
                    callConnectionRepository.findByGuid(CiscoGuidSipId(ciscoGuid, sipCallId))?.onDropLocally()
                }
            )
            ringingTimer.subscribe(ringingObserver)
            // Stored so that dropRingingTooLongCallTimer can cancel it when the call reaches state
            // 4, 5 or 6 or is rejected.
            ringingTooLongTimers[CiscoGuidSipId(ciscoGuid, sipCallId)] = ringingObserver
        } else {
            getLogger().logObject("Could not start call connection timers, because call does not have ciscoGuid.", null)
        }
    }

    /**
     * Does nothing for a null connection or one with extraState 6. Otherwise it takes the user
     * part of the address, null becoming empty, strips separators, saves the result as the last
     * dialed number and asks the controller to call it with the DTMF code. RegistrationCallback
     * also calls this for the active connection after registration.
     */
    protected fun startOutgoingCall(connection: ICallConnection?) {
        if (connection != null && connection.callInfo.extraState != 6) {
            getLogger().logObjectDebug("[startOutgoingCall] connection: $connection", AppFeature.User.Calls)
            val phoneNumber = PhoneUtils.getNumberWithoutSeparators(PhoneUtils.extractUserNumber(connection.callInfo.address).orEmpty())
            val dtmfCode = connection.callInfo.dtmfCode
            globalStorage.setLastDialedNumber(phoneNumber)
            // Marks the connection as calling before the call request is made.
            connection.setIsCalling(true)
            softponeController.makeCall(phoneNumber, dtmfCode)
        }
    }

    /**
     * Releases every connection first, then stops the service through its callback, or through an
     * intent when no service is bound. Used after declined permissions, after answering without
     * permissions and for the force_stop action.
     */
    fun stopCallService() {
        callConnectionRepository.releaseConnections()
        if (service != null) {
            (service as ICallConnectionInteractor.Callback).stopSelf()
        } else {
            context.stopService(dataMapper.createConnectionServiceIntent(context))
        }
    }

    /**
     * Called after a state-6 connection is removed, so the service stops only when that was the
     * last connection.
     */
    private fun stopIfNoConnections() {
        if (callConnectionRepository.isEmpty()) {
            getLogger().logObjectDebug("[BaseCallConnectionInteractor.stopIfNoConnections]", AppFeature.User.Calls)
            if (service != null) {
                (service as ICallConnectionInteractor.Callback).stopSelf()
            } else {
                context.stopService(dataMapper.createConnectionServiceIntent(context))
            }
        }
    }

    /**
     * Removes the timer from the shared map and disposes it. When no timer exists for the ids, as
     * after it fired or for calls whose id was not -4, nothing happens and nothing is logged.
     */
    fun dropNotReadyCallTimer(callInfo: CallInfo) {
        val ciscoGuid = callInfo.ciscoGuid
        val sipCallId = callInfo.sipCallId
        if (ciscoGuid != null && sipCallId != null) {
            notReadyCallTimers.remove(CiscoGuidSipId(ciscoGuid, sipCallId))?.also { timer ->
                getLogger().logObjectDebug(buildLogMessage("Drop not ready call timer,", ciscoGuid, sipCallId), null)
                timer.dispose()
            }
        } else {
            getLogger().logObject("Could not drop not ready call timer, because call does not have ciscoGuid.", null)
        }
    }

    /**
     * Same shape as dropNotReadyCallTimer, for the 120-second timer. It is called for states 4, 5
     * and 6 in onCallStateChanged and for rejected-call events.
     */
    private fun dropRingingTooLongCallTimer(callInfo: CallInfo) {
        val ciscoGuid = callInfo.ciscoGuid
        val sipCallId = callInfo.sipCallId
        if (ciscoGuid != null && sipCallId != null) {
            ringingTooLongTimers.remove(CiscoGuidSipId(ciscoGuid, sipCallId))?.also { timer ->
                getLogger().logObjectDebug(buildLogMessage("Drop ringing too long call timer", ciscoGuid, sipCallId), null)
                timer.dispose()
            }
        } else {
            getLogger().logObject("Could not drop rining too long call timer, because call does not have ciscoGuid.", null)
        }
    }

    /**
     * Replaces the call info with one mapped from the softphone state, then restores some extra
     * states that the update left as -1. Values 4 and 5 are restored only when callState is 3,
     * while 1 is restored in any state. For example, a saved 4 with a received -1 and callState 3
     * stays 4; the same update with callState 2 leaves -1.
     */
    fun applyCallState(connection: ICallConnection, callState: CallState) {
        // Read before updateCallInfo, because the update replaces the info object this value comes
        // from.
        val savedExtraState = connection.callInfo.extraState
        val updatedCallInfo = dataMapper.toCallInfo(callState)
        val receivedExtraState = updatedCallInfo.extraState
        connection.updateCallInfo(updatedCallInfo)
        val isReceivedEmptyExtra = receivedExtraState == -1
        val isStableCallState = callState.callState == 3
        // An update without extra state keeps the previously known extra state
        when {
            savedExtraState == 4 && isReceivedEmptyExtra && isStableCallState -> {
                connection.callInfo.extraState = 4
            }
            savedExtraState == 5 && isReceivedEmptyExtra && isStableCallState -> {
                connection.callInfo.extraState = 5
            }
            savedExtraState == 1 && isReceivedEmptyExtra -> {
                connection.callInfo.extraState = 1
            }
        }
        // The display name from the update is passed as the fallback name, with null becoming an
        // empty string.
        updateCallerNameAndCanDisturb(connection, callState.displayName.orEmpty())
    }

    /**
     * Picks one of three paths. A cached contact sets the name on the main thread. A non-blank
     * number without a cache entry starts a search. With no usable number, the display name is
     * set. Can-disturb is set at once, from the cached contact or from null, and set again when a
     * search finds a contact.
     */
    private fun updateCallerNameAndCanDisturb(connection: ICallConnection, displayName: String) {
        val address = connection.callInfo.address
        val dtmfTone = connection.callInfo.dtmfCode
        val phoneNumber = PhoneUtils.extractUserNumber(address)
        val contact = phoneNumber?.let { contactsByNumber[it] }
        // When no contact is cached yet, canContactDisturb receives null.
        connection.setCanDisturb(dnDManager.canContactDisturb(contact))
        when {
            contact != null -> {
                runOnMainThread {
                    connection.setContactName(contact.displayName)
                }
            }
            !phoneNumber.isNullOrBlank() -> {
                // Disposing the earlier search for this number means only the latest result writes
                // to the connection.
                callerNameObservers[phoneNumber]?.dispose()
                // Matches by number or extension and also passes the DTMF code. The result is
                // delivered on the main thread.
                val contactSearch = contactRepository
                    .searchByPhone(PhoneSearchParams.ByNumberOrExtension(phoneNumber, phoneParser, dtmfTone))
                    .observeOn(AndroidSchedulers.mainThread())
                val contactObserver = ConsumerSingleObserver<Contact>(
                    Consumer<Contact> { foundContact ->
                        contactsByNumber[phoneNumber] = foundContact
                        connection.setCanDisturb(dnDManager.canContactDisturb(foundContact))
                        connection.setContactName(foundContact.displayName)
                        val avatarUrl = foundContact.getAvatarUrl()
                        val iconRes = foundContact.iconRes
                        // avatarObserver is one field for all connections, so starting this load
                        // disposes whichever avatar load was started before it.
                        avatarObserver?.dispose()
                        // Loads the contact's icon or URL avatar on the IO scheduler and applies
                        // it on the main thread. A load error is only logged, and the current
                        // avatar stays.
                        val avatarLoading = notificationsAvatarRepository
                            .loadAvatar(iconRes, avatarUrl)
                            .subscribeOn(Rx3Schedulers.getIoScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                        val callerAvatarObserver = ConsumerSingleObserver<Bitmap>(
                            Consumer<Bitmap> { avatar -> connection.setCallerAvatar(avatar) },
                            Consumer<Throwable> { throwable -> getLogger().logWarningWithMessage(throwable, "Error occurred while loading caller avatar.", null) }
                        )
                        avatarLoading.subscribe(callerAvatarObserver)
                        avatarObserver = callerAvatarObserver
                    },
                    Consumer<Throwable> { throwable ->
                        connection.setCallerName(displayName)
                        getLogger().logThrowable(throwable, null)
                    }
                )
                contactSearch.subscribe(contactObserver)
                // Stored after subscribing. The entry stays after completion until a new search
                // for the number replaces it or onDestroy disposes it.
                callerNameObservers[phoneNumber] = contactObserver
            }
            else -> runOnMainThread {
                connection.setCallerName(displayName)
            }
        }
    }

    /**
     * Undoes setCallback and everything started since. Because the timer maps live in the
     * companion object, this disposes timers started by any instance, not only this one.
     */
    final override fun onDestroy() {
        getLogger().logObjectDebug("[BaseCallConnectionInteractor.onDestroy]", null)
        callerNameObservers.values.forEach { it.dispose() }
        callerNameObservers.clear()
        notReadyCallTimers.values.forEach { it.dispose() }
        notReadyCallTimers.clear()
        ringingTooLongTimers.values.forEach { it.dispose() }
        ringingTooLongTimers.clear()
        rejectedCallsObserver?.dispose()
        avatarObserver?.dispose()
        contactsByNumber.clear()
        callConnectionRepository.releaseConnections()
        callSoundRepository.stop()
        serviceConnection.closeConnection()
        registrationBroadcastReceiver.unregisterLocal(context)
        registrationBroadcastReceiver.listeners.remove(registrationCallback)
        registrationToneSwitcher.stop()
        // An empty call-state list tells receivers that no calls remain.
        CallStateBroadcastReceiver.sendCallStates(context, ArrayList<CallState>(0))
        // Clears the service and disposes the worker, so incoming or outgoing intent work
        // scheduled but not yet run is cancelled.
        service = null
        worker?.dispose()
        worker = null
        // Releases the CPU wakelock taken in setCallback.
        wakeLockManager.releaseCpu()
        appTasksRepository.clearAppTasks()
        reportCounterRepository.reset()
        // Clears the shared dialing, transferring and answering flags, so the next service start
        // begins with none of them set.
        callingUtils.isCallDialing.set(false)
        callingUtils.isCallTransferring.set(false)
        callingUtils.isCallAnswering.set(false)
    }

    /**
     * The failure path of createCallConnection. When the extras yield call info, it rejects that
     * id locally in the softphone. For incoming calls with both ids, it also records them as
     * rejected, so onCallCreated will reject a later connection with the same ids.
     */
    override fun placeCall(isIncoming: Boolean, address: Uri?, extras: Bundle?) {
        getLogger().logObject("CallFailed! isIncoming: $isIncoming\n, address: $address\n, extras: $extras\n", AppFeature.User.Calls)
        try {
            val callInfo = dataMapper.getCallInfo(extras)
            // Uses the mapper's getCallInfo rather than the subclass createCallInfo.
            callInfo?.let { serviceConnection.softphoneService.rejectLocally(it.id) }
            val ciscoGuid = callInfo?.ciscoGuid
            val sipCallId = callInfo?.sipCallId
            if (isIncoming && ciscoGuid != null && sipCallId != null) {
                rejectedCallsRepository.addRejectedCall(ciscoGuid, sipCallId)
            }
        } finally {
            // Released even if the softphone call or the repository throws.
            mutex.release()
        }
    }

    /**
     * Stops the whole service, which releases every connection.
     */
    final override fun onPermissionDeclined() {
        stopCallService()
    }

    /**
     * Does nothing when there is no audio state for the id. Otherwise it follows the same path as
     * a real audio change.
     */
    final override fun requestAudioState(callId: Int) {
        val audioState = getAudioState(callId)
        if (audioState != null) {
            onAudioStateChanged(callId, audioState)
        }
    }

    /**
     * Refreshes notifications without forcing, then updates audio routes depending on the state,
     * and finally drops the ringing timer for states 4, 5 and 6.
     */
    override fun onCallStateChanged(callInfo: CallInfo, callCreationInfo: CallCreationInfo) {
        getLogger().logObjectDebug("[onCallStateChange] CallInfo: $callInfo", AppFeature.User.Calls)
        updateCallNotifications(false)
        when (callInfo.state) {
            6 -> {
                callAudioAnalyticsHelper.onDisconnect(callInfo.id)
                // The routes are computed before the connection is removed, so the list still
                // includes it. The ids are then recorded as rejected, the connection is removed,
                // and the service stops if it was the last one.
                callSoundRepository.setRoutes(callConnectionRepository.getAll())
                val ciscoGuid = callInfo.ciscoGuid
                val sipCallId = callInfo.sipCallId
                if (ciscoGuid != null && sipCallId != null) {
                    rejectedCallsRepository.addRejectedCall(ciscoGuid, sipCallId)
                }
                callConnectionRepository.remove(callInfo.id)
                stopIfNoConnections()
            }
            2 -> {
                // While stateRingingSkipped is set, state 2 leaves the routes unchanged.
                if (stateRingingSkipped.get()) {
                    getLogger().logObjectDebug("skip STATE_RINGING to get actual state when onCallStatesChanged is finished", AppFeature.User.Calls)
                } else {
                    callSoundRepository.setRoutes(callConnectionRepository.getAll())
                }
            }
            else -> {
                callSoundRepository.setRoutes(callConnectionRepository.getAll())
            }
        }
        // For example, state 5 drops the 120-second timer, while state 2 leaves it running.
        if (callInfo.state in listOf(4, 5, 6)) {
            dropRingingTooLongCallTimer(callInfo)
        }
    }

    /**
     * A call id that passes Call.isValidState is rejected through the softphone. Otherwise, the
     * local connection is set to state 6 and notifications are refreshed. In both cases, ids that
     * are present are recorded as rejected.
     */
    final override fun rejectCallGlobally(callInfo: CallInfo, callCreationInfo: CallCreationInfo) {
        getLogger().logObjectDebug("[rejectCallGlobally] CallInfo: $callInfo", AppFeature.User.Calls)
        when {
            Call.isValidState(callInfo.id) -> serviceConnection.softphoneService.rejectGlobally(callInfo)
            else -> {
                callConnectionRepository.getConnection(callInfo.id)?.setNewState(6)
                updateCallNotifications(false)
            }
        }

        val ciscoGuid = callInfo.ciscoGuid
        val sipCallId = callInfo.sipCallId
        if (ciscoGuid != null && sipCallId != null) {
            rejectedCallsRepository.addRejectedCall(ciscoGuid, sipCallId)
        }
    }

    final override fun onCallStarted(callInfo: CallInfo) {
        getLogger().logObjectDebug("[onCallStarted] CallInfo: $callInfo", AppFeature.User.Calls)
    }

    /**
     * Same shape as rejectCallGlobally, but local. Id -2 is also passed to the softphone's
     * rejectLocally even though it fails the isValidState check.
     */
    final override fun rejectCallLocally(callInfo: CallInfo, callCreationInfo: CallCreationInfo) {
        getLogger().logObjectDebug("[rejectCallLocally] CallInfo: $callInfo", AppFeature.User.Calls)
        when {
            Call.isValidState(callInfo.id) -> serviceConnection.softphoneService.rejectLocally(callInfo.id)
            else -> {
                if (callInfo.id == -2) {
                    serviceConnection.softphoneService.rejectLocally(callInfo.id)
                }
                callConnectionRepository.getConnection(callInfo.id)?.setNewState(6)
                updateCallNotifications(false)
            }
        }

        val ciscoGuid = callInfo.ciscoGuid
        val sipCallId = callInfo.sipCallId
        if (ciscoGuid != null && sipCallId != null) {
            rejectedCallsRepository.addRejectedCall(ciscoGuid, sipCallId)
        }
    }

    /**
     * Builds the active-call intent from the call's audio state, all connections and the softphone
     * mute flag, then starts it from the stored context. Every call in this class passes error
     * state 0.
     */
    final override fun displayActiveCallActivity(callId: Int, errorState: Int) {
        getLogger().logObjectDebug("[onDisplayActiveCallActivity] Call id: $callId", AppFeature.User.Calls)
        val callAudioState = callConnectionRepository.getAudioState(callId)
        val callConnectionList = callConnectionRepository.getAll()
        val isMuted = serviceConnection.softphoneService.isMuted(callId)
        val intent = dataMapper.createActiveCallIntent(callId, errorState, callAudioState, callConnectionList, isMuted)
        getLogger().logObjectDebug(intent, AppFeature.User.Calls)
        context.startActivity(intent)
    }

    /**
     * With permissions, it finishes answering in the softphone and opens the active-call screen.
     * Without them, it stops the whole service instead of dropping only this call.
     */
    final override fun completeAnsweringCall(callId: Int, sipCallId: String?) {
        val hasPermissions = sipPermissionChecker.isGranted()
        getLogger().logObjectDebug(
            "[completeAnsweringCall] callId: $callId, sipCallId: $sipCallId, hasPermissions: $hasPermissions",
            AppFeature.User.Calls
        )
        if (hasPermissions) {
            serviceConnection.softphoneService.completeAnsweringCall(callId)
            displayActiveCallActivity(callId, 0)
        } else {
            getLogger().logSerializable(
                "[completeAnsweringCall] callId: $callId, can't finish answering without permissions, just drop it",
                AppFeature.User.Calls
            )
            stopCallService()
        }
    }

    /**
     * Unlike completeAnsweringCall, the permission result is only logged here; the answer screen
     * opens either way.
     */
    final override fun startAnsweringCall(callId: Int, sipCallId: String?) {
        val hasPermissions = sipPermissionChecker.isGranted()
        getLogger().logObjectDebug(
            "[startAnsweringCall] callId: $callId, sipCallId: $sipCallId, hasPermissions: $hasPermissions",
            AppFeature.User.Calls
        )
        getLogger().logObjectDebug("[displayAnsweringCallActivity] Call id: $callId", AppFeature.User.Calls)
        val callAudioState = callConnectionRepository.getAudioState(callId)
        val callConnectionList = callConnectionRepository.getAll()
        // Call states are mapped here with mapConnectionsToStates, whereas
        // displayActiveCallActivity passes the raw connection list.
        val answerCallIntent = dataMapper.createAnswerCallIntent(
            callId,
            sipCallId,
            callAudioState,
            dataMapper.mapConnectionsToStates(callConnectionList),
            serviceConnection.softphoneService.isMuted(callId)
        )
        getLogger().logObjectDebug(answerCallIntent, AppFeature.User.Calls)
        context.startActivity(answerCallIntent)
    }

    final override fun playDtmfTone(dtmf: Char, callId: Int) {
        getLogger().logObjectDebug("[onDtmf] id:$callId dtmf:$dtmf", AppFeature.User.Calls)
        serviceConnection.softphoneService.playDtmfTone(callId, dtmf)
    }

    final override fun transferToCall(callId: Int, secondCallId: Int) {
        getLogger().logObjectDebug("[transfer] call id:$callId second call:$secondCallId", AppFeature.User.Calls)
        serviceConnection.softphoneService.transferToCall(callId, secondCallId)
    }

    /**
     * Toggles hold only when the call's current state differs from the one requested. State 5 with
     * isOnHold false toggles, and state 4 with isOnHold true toggles. State 5 with true, state 4
     * with false, any other state or a missing connection change nothing.
     */
    final override fun setOnHold(callId: Int, isOnHold: Boolean) {
        getLogger().logObjectDebug("[setOnHold] call id:$callId isOnHold:$isOnHold", AppFeature.User.Calls)
        val callState = callConnectionRepository.getConnection(callId)?.callInfo?.state

        when {
            callState == 5 -> if (!isOnHold) serviceConnection.softphoneService.toggleHold(callId)
            callState == 4 && isOnHold -> serviceConnection.softphoneService.toggleHold(callId)
        }
    }

    final override fun setMuted(callId: Int, isMuted: Boolean) {
        serviceConnection.softphoneService.setMuted(callId, isMuted)
    }

    final override fun transferToNumber(callId: Int, phoneNumber: String) {
        getLogger().logObjectDebug("[transfer] call id:$callId number:$phoneNumber", AppFeature.User.Calls)
        serviceConnection.softphoneService.performBlindTransfer(callId, phoneNumber)
    }

    // Same permission rule as completeAnsweringCall: without permissions the whole service
    // stops.
    final override fun answerCallByRemoteControl(callId: Int, sipCallId: String?) {
        val hasPermissions = sipPermissionChecker.isGranted()
        getLogger().logObjectDebug(
            "[answerCallByRemoteControl] callId: $callId, sipCallId: $sipCallId, hasPermissions: $hasPermissions",
            AppFeature.User.Calls
        )
        if (hasPermissions) {
            serviceConnection.softphoneService.completeAnsweringCall(callId)
            displayActiveCallActivity(callId, 0)
        } else {
            getLogger().logSerializable(
                "[answerCallByRemoteControl] callId: $callId, can't finish answering without permissions, just drop it",
                AppFeature.User.Calls
            )
            stopCallService()
        }
    }

    /**
     * Forces the refresh even while stateRingingSkipped is set.
     */
    final override fun requestCallStates() {
        updateCallNotifications(true)
    }

    final override fun displayIncomingCallUi(callInfo: CallInfo) {
        // Changes the CallInfo object passed in before the notifications are updated.
        callInfo.canShowIncomingCallUi = true
        getLogger().logObjectDebug("[onDisplayIncomingCallUi] CallInfo: $callInfo", AppFeature.User.Calls)
        callNotificationsManager.updateNotifications((service as ICallConnectionInteractor.Callback?), true, false)
        callConnectionRepository.getAll().also { callConnectionList ->
            callSoundRepository.setRoutes(callConnectionList)
        }
    }

    /**
     * Reports connected devices to analytics only when bit 2 of the route is set, then broadcasts
     * the sound settings with the current mute flag. For example, route 6 gives 6 and 2 = 2, so it
     * reports; route 5 gives 0, so it does not.
     */
    final override fun onAudioStateChanged(callId: Int, callAudioState: CallAudioState) {
        getLogger().logObjectDebug("[onAudioStateChange] CallAudioState: $callAudioState", AppFeature.User.Calls)
        callAudioState.run {
            if ((route and 2) != 0) {
                callAudioAnalyticsHelper.onConnectDevices(callConnectionRepository.getActiveConnections(), bluetoothDevices)
            }
        }
        CallStateBroadcastReceiver.sendCallAudioState(context, dataMapper.toSoundSettings(callAudioState, serviceConnection.softphoneService.isMuted(callId)))
    }

    /**
     * Releases the ringing sound; no call state changes.
     */
    final override fun silenceRinger() {
        callSoundRepository.releaseSound()
    }

    /**
     * Looks up both call ids before branching. An unknown id gives a null connection, and the safe
     * calls in most branches then do nothing.
     */
    override fun handleIntent(intent: Intent?) {
        getLogger().logObjectDebug(intent?.action, AppFeature.User.Calls)
        val callId = dataMapper.getCallId(intent)
        val secondCallId = dataMapper.getSecondCallId(intent)
        val connection = callConnectionRepository.getConnection(callId)
        val secondConnection = callConnectionRepository.getConnection(secondCallId)
        when (intent?.action) {
            "net.evvotec.sip.call.action.decline_locally" -> connection?.onDropLocally()
            "net.evvotec.sip.call.action.decline_globally" -> {
                // With extraState 3 on the target connection, every connection is dropped globally
                // instead of just that one.
                if (connection?.callInfo?.extraState == 3) {
                    callConnectionRepository.getConnectionList().forEach(ICallConnection::onDropGlobally)
                } else {
                    connection?.onDropGlobally()
                }
            }
            "net.evvotec.sip.call.action.hold" -> connection?.onHold()
            "net.evvotec.sip.call.action.unhold" -> connection?.onUnhold()
            "net.evvotec.sip.call.action.mic_mute" -> connection?.onMute()
            "net.evvotec.sip.call.action.mic_unmute" -> connection?.onUnmute()
            "net.evvotec.sip.call.action.toggle_mic_mute" -> connection?.toggleMute()
            "net.evvotec.sip.call.action.toggle_hold" -> connection?.toggleHold()
            "net.evvotec.sip.call.action.dial_dtmf" -> connection?.onPlayDtmfTone(intent?.extras?.getInt("net.evvotec.sip.extra_dtmf_code")?.toChar() ?: return)
            "net.evvotec.sip.call.action.set_audio_route" -> connection?.setNewAudioRoute(
                intent?.extras?.getInt("net.evvotec.sip.extra_audio_route", -1) ?: -1,
                intent?.extras?.getString("net.evvotec.sip.extra_audio_route_device")
            )
            "net.evvotec.sip.call.action.decline_ringing_globally" -> callConnectionRepository.getCurrentConnection()?.onDropGlobally()
            "net.evvotec.sip.call.action.start_answering" -> callConnectionRepository.getCurrentConnection()?.onStartAnswering()
            "net.evvotec.sip.call.action.complete_answering" -> callConnectionRepository.getCurrentConnection()?.onCompleteAnswering()
            "net.evvotec.sip.call.action.ringtone_mute" -> callSoundRepository.releaseSound()
            "net.evvotec.sip.call.action.show_current_call" -> {
                // Does nothing when there are no connections.
                val currentConnection = callConnectionRepository.getFirstConnection() ?: return
                val state = currentConnection.callInfo.state
                when (state) {
                    // State 6 shows nothing.
                    6 -> return
                    2 -> {
                        val callInfo = currentConnection.callInfo
                        getLogger().logObjectDebug("[onDisplayIncomingCallActivity] CallInfo: $callInfo", AppFeature.User.Calls)
                        // Updates notifications with false for both flags before launching the
                        // incoming-call screen.
                        callNotificationsManager.updateNotifications((this.service as ICallConnectionInteractor.Callback?), false, false)
                        val incomingCallIntent = dataMapper.createIncomingCallIntent(dataMapper.toCallState(callInfo))
                        context.startActivity(incomingCallIntent)
                    }
                    // State 5 opens the active-call screen with id -1 instead of the connection's
                    // own id.
                    5 -> displayActiveCallActivity(-1, 0)
                    else -> displayActiveCallActivity(currentConnection.callInfo.id, 0)
                }
            }
            // An incoming call is built from the intent's call info; an outgoing one from its
            // address and extras. A matched action means the intent is not null.
            "net.evvotec.sip.call.incoming" -> worker?.schedule {
                // A null call info ends the work without handling the intent.
                createCallInfo(intent!!.extras)?.let { callInfo -> handleCallIntent(callInfo, intent) }
            }
            "net.evvotec.sip.call.outgoing" -> worker?.schedule {
                handleOutgoingCallIntent(intent!!)
            }
            "net.evvotec.sip.call.action.conference.create" -> {
                // Both connections must exist; if either is missing, no conference starts.
                if (connection == null || secondConnection == null) return
                connection.onConferenceStart()
                secondConnection.onConferenceStart()
                serviceConnection.softphoneService.startConference(connection.callInfo.id, secondConnection.callInfo.id)
            }
            "net.evvotec.sip.call.action.conference.split" -> serviceConnection.softphoneService.splitConferenceCall(callId)
            "net.evvotec.sip.call.action.conference.drop" -> serviceConnection.softphoneService.dropConference()
            "net.evvotec.sip.call.action.transfer_blind" -> {
                // Both transfer kinds take the call off hold first. The blind transfer uses the
                // phone extra, and the warm transfer uses the second call id.
                connection?.onUnhold()
                connection?.onTransfer(intent?.extras?.getString("net.evvotec.sip.extra_phone"))
            }
            "net.evvotec.sip.call.action.transfer_warm" -> {
                connection?.onUnhold()
                connection?.onTransfer(secondCallId)
            }
            "net.evvotec.sip.call.action.force_stop" -> stopCallService()
            "net.evvotec.sip.call.action.park" -> {
                // Parking also takes the call off hold first; an unknown id does nothing.
                if (connection != null) {
                    connection.onUnhold()
                    serviceConnection.softphoneService.park(connection.callInfo.id)
                }
            }
        }
    }
    
    /**
     * Binds the service and starts everything that onDestroy later stops. The worker must exist
     * before call intents arrive, and the softphone connection is started before call states are
     * requested.
     */
    override fun setCallback(callback: ICallConnectionInteractor.Callback) {
        getLogger().logObjectDebug("[BaseCallConnectionInteractor.onCreate]", null)
        // Throws ClassCastException when the callback is not a Service.
        service = callback as Service
        worker = Rx3Schedulers.getComputationScheduler().createWorker()
        getLogger().logDebug("Start acquiring CPU wakelock...", null)
        // Asks for the CPU wakelock with a 10-second timeout, which is 10000 ms.
        wakeLockManager.acquireCpu(TimeUnit.SECONDS.toMillis(10L))
        getLogger().logDebug("CPU wakelock acquired!", null)
        serviceConnection.startConnection(this)
        serviceConnection.requestCallStates()
        registrationBroadcastReceiver.registerListener(context, registrationCallback)
        registrationToneSwitcher.start()
        val rejectedCalls = rejectedCallsRepository
            .observeRejectedCalls()
            .observeOn(AndroidSchedulers.mainThread())
        val rejectedCallsLambdaObserver = LambdaObserver<CiscoGuidSipId>(
            Consumer<CiscoGuidSipId> { callsIds ->
                getLogger().logObjectDebug("Got rejected call by ids: $callsIds", null)
                // A rejection for a known call rejects it locally and cancels both of its timers.
                // An unknown call is logged and skipped; onCallCreated covers connections created
                // afterwards.
                val connection = callConnectionRepository.findByGuid(callsIds)
                if (connection != null) {
                    val callInfo = connection.callInfo
                    rejectCallLocally(callInfo, connection.callCreationInfo)
                    dropNotReadyCallTimer(callInfo)
                    dropRingingTooLongCallTimer(callInfo)
                } else {
                    getLogger().logObject(buildLogMessage("Could not find call connection. Skip this event", callsIds.ciscoGuid, callsIds.sipCallId), null)
                }
            },
            Consumer<Throwable> { throwable -> getLogger().logWarningWithMessage(throwable, "Error occurred while waiting for rejected calls events.", null) },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        rejectedCalls.subscribe(rejectedCallsLambdaObserver)
        // Kept so that onDestroy can dispose the stream.
        rejectedCallsObserver = rejectedCallsLambdaObserver
        val defaultAvatarLoading = notificationsAvatarRepository
            .getAvatar(2131231801)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
        val defaultAvatarObserver = ConsumerSingleObserver<Bitmap>(
            Consumer<Bitmap> { avatar -> defaultAvatar = avatar },
            Consumer<Throwable> { throwable -> getLogger().logWarningWithMessage(throwable, "Error occurred while loading default avatar.", null) }
        )
        defaultAvatarLoading.subscribe(defaultAvatarObserver)
        // Stored in avatarObserver, so onDestroy or the first caller-avatar load disposes it if it
        // is still pending.
        avatarObserver = defaultAvatarObserver
    }
    
    // Returns null when creation is not allowed or either info cannot be built. That path goes
    // through placeCall. The mutex is released whatever the outcome.
    final override fun createCallConnection(
        isIncoming: Boolean,
        address: Uri?,
        extras: Bundle?
    ): ICallConnection? {
        getLogger().logObjectDebug(
            "[createConnectionAndNotify] isIncoming:" + isIncoming + " address:" + address + " extras:" + extras,
            AppFeature.User.Calls
        )
        return try {
            if (isCallCreationAllowed()) {
                val callInfo = createCallInfo(extras)
                val callCreationInfo = createCallCreationInfo(extras)
                if (callInfo != null && callCreationInfo != null) {
                    val connection = createConnection(callInfo, callCreationInfo)
                    onCallCreated(connection, isIncoming)
                    // The early return still runs the finally block below.
                    return connection
                }
            }
            // Reached when creation is not allowed or either info is null.
            placeCall(isIncoming, address, extras)
            null
        } finally {
            mutex.release()
        }
    }
    
    /**
     * Runs the action for each connection whose state is in conditionStates, then again if its
     * extraState is in conditionExtraStates. A null list skips that test, so two null lists run
     * nothing. The tests are independent: state 4 with extraState 1, given lists [4] and [1], runs
     * the action twice.
     */
    fun forMatchingConnections(
        conditionStates: List<Int>? = null,
        conditionExtraStates: List<Int>? = null,
        action: (ICallConnection) -> Unit
    ) {
        callConnectionRepository.getAll().forEach { callConnection ->
            conditionStates?.let {
                if (callConnection.callInfo.state in conditionStates) action.invoke(callConnection)
            }
            conditionExtraStates?.let {
                if (callConnection.callInfo.extraState in conditionExtraStates) action.invoke(callConnection)
            }
        }
    }

    /**
     * Called on the worker thread from handleIntent, with call info built by createCallInfo.
     */
    abstract fun handleCallIntent(callInfo: CallInfo, intent: Intent)

    /**
     * Called on the worker thread from handleIntent with the whole intent.
     */
    abstract fun handleOutgoingCallIntent(intent: Intent)

    /**
     * Only two events do anything. Registration starts dialing the active connection, if there is
     * one, and registration failure is logged. The other events are ignored.
     */
    inner class RegistrationCallback : RegistrationBroadcastReceiver.IRegistrationListener {
        override fun onUnregistered() {}

        override fun onRegistered(ipVersion: SipIpVersion) {
            startOutgoingCall(callConnectionRepository.getActiveConnection())
        }

        override fun onUnregistrationFailed(reason: UnregistrationFailureReason) {}

        override fun onRegistrationFailed(throwable: Throwable) {
            getLogger().logThrowable(throwable, AppFeature.User.Calls)
        }

        override fun onRegistrationStarted() {}
    }

    companion object {
        /**
         * The not-ready timeout in seconds, used only for calls with id -4.
         */
        private const val NOT_READY_CALL_TIMEOUT_SEC = 10L
        /**
         * The ringing timeout in seconds, used for every call with both ids.
         */
        private const val RINGING_TOO_LONG_TIMEOUT_SEC = 120L

        // Shared by the interactors of both call services: the one that hands a call to Telecom
        // starts its timers, the other one merges and answers the call and must drop them.
        private val notReadyCallTimers = ConcurrentHashMap<CiscoGuidSipId, Disposable>()
        private val ringingTooLongTimers = ConcurrentHashMap<CiscoGuidSipId, Disposable>()
    }
}
