/*
 * Bridges one self-managed Android Telecom call to the app's own call handling, in both
 * directions. Telecom callbacks (answer, reject, hold, mute, audio changes, state changes) are
 * recorded in the shared callInfo and passed on to the listener; the app pushes changes back
 * through the ICallConnection setters, setNewState and setNewAudioRoute. Audio is tracked in two
 * ways by API level: from API 34 through CallEndpoint callbacks, the stored endpoint list and the
 * isMuted field, and below that through CallAudioState. Both paths turn the audio data into the
 * app's own audio state through dataMapper. Every audio update goes to
 * listener.onAudioStateChanged.
 */
package net.evvotec.sip.domain.model.call

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.OutcomeReceiver
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import android.telecom.CallEndpointException
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import java.util.Collections
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.utils.Executors
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Changes are made in place on the callInfo instance passed in, which is never replaced, so any
 * holder of that same object sees them; callCreationInfo is passed along with most listener
 * notifications and can be swapped through updateCallCreationInfo.
 */
class NativeConnection(
    private val listener: ICallConnectionStateListener,
    override val callInfo: CallInfo,
    override var callCreationInfo: CallCreationInfo,
    private val dataMapper: CallsDataMapper,
    private val callSoundRepository: ICallSoundRepository
) : Connection(), ICallConnection {
    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)
    /**
     * Last Bluetooth device Telecom reported while dialing; it is written only in the dialing
     * branch of handleCallAudioState and serves as the device to request again if Telecom drops
     * it.
     */
    private var activeBluetoothDevice: BluetoothDevice? = null
    /**
     * Counts Bluetooth reset checks during the current dialing phase; any audio update in another
     * state sets it back to zero.
     */
    private var bluetoothResetAttempts = 0
    /**
     * Filled only on API 34+ by onAvailableCallEndpointsChanged; readers copy it with toList
     * before handing it to the mapper, and setNewAudioRoute searches it.
     */
    private val availableCallEndpoints: MutableList<CallEndpoint> = Collections.synchronizedList(ArrayList())
    /**
     * Last endpoint from onCallEndpointChanged; while it is null, handleCallEndpoint and
     * currentAudioState produce nothing.
     */
    private var callEndpoint: CallEndpoint? = null
    /**
     * Mute state Telecom reports on API 34+, kept apart from callSoundRepository.isMuted; both
     * values go to the mapper.
     */
    private var isMuted: Boolean = false

    init {
        // The caller name and an address as a tel URI built from the user part of callInfo.address
        // are shown with presentation allowed.
        setCallerDisplayName(callInfo.callerName, TelecomManager.PRESENTATION_ALLOWED)
        setAddress(Uri.parse("tel${TextUtil.COLON}${PhoneUtils.extractUserNumber(callInfo.address)}"), TelecomManager.PRESENTATION_ALLOWED)
        connectionProperties = PROPERTY_SELF_MANAGED
        // A new Connection starts in STATE_NEW, so at construction only CAPABILITY_MUTE is set;
        // onStateChanged recomputes this from the same rule.
        connectionCapabilities = when (state) {
            STATE_ACTIVE, STATE_HOLDING -> {
                CAPABILITY_HOLD or CAPABILITY_SUPPORT_HOLD or CAPABILITY_MUTE
            }
            else -> CAPABILITY_MUTE
        }
        // Marks the audio as VoIP for Telecom.
        audioModeIsVoip = true
    }

    override fun onTransfer(secondCallId: Int) {
        logger.logDebug("[NativeConnection.onTransfer] secondCallId: $secondCallId")
        // extraState is set before the listener call so the transfer request sees the updated
        // value.
        callInfo.extraState = 1
        listener.transferToCall(callInfo.id, secondCallId)
    }

    override fun onTransfer(phoneNumber: String?) {
        logger.logDebug("[NativeConnection.onTransfer] phoneNumber: $phoneNumber")
        // A null number is ignored: no state change and no transfer.
        phoneNumber?.let {
            callInfo.extraState = 1
            listener.transferToNumber(callInfo.id, it)
        }
    }

    private fun disconnectWithCause(disconnectCause: Int) {
        // This object is used only for the log line; a second one with the same code goes to
        // setDisconnected.
        @SuppressLint("WrongConstant") val cause = DisconnectCause(disconnectCause)
        logger.logDebug("[NativeConnection.disconnect] cause = $cause on state ${stateToString(state)}")
        // The cause is set first and the connection is released with destroy() afterwards, so the
        // connection is never destroyed without a cause.
        setDisconnected(DisconnectCause(disconnectCause))
        destroy()
    }

    /**
     * isUpdatedByService is true only for real Telecom callbacks; synthetic states built after
     * local route or mute changes pass false, which stops them from triggering a Bluetooth reset.
     */
    private fun handleCallAudioState(audioState: CallAudioState?, isUpdatedByService: Boolean) {
        logger.logDebug("[NativeConnection.onCallAudioStateChanged] isUpdatedByService = $isUpdatedByService audioState = $audioState", AppFeature.User.Calls)

        audioState?.let {
            val callId = callInfo.id
            val bluetoothDevices = it.supportedBluetoothDevices
            val isMuted = callSoundRepository.isMuted
            val state = dataMapper.fromTelecomAudioState(it, bluetoothDevices, isMuted)

            // The listener is told about every non-null state before the Bluetooth bookkeeping
            // runs, whatever the call state.
            listener.onAudioStateChanged(callId, state)

            val previousDevice = activeBluetoothDevice
            val state0 = getState()
            if (state0 != STATE_DIALING) {
                // Reset counter in any other state
                bluetoothResetAttempts = 0
            } else {
                val previousDeviceExists: Boolean = previousDevice?.address != null
                val newDeviceIsMissing = it.activeBluetoothDevice == null
                // Post-increment: the counter is compared and then raised on every dialing-state
                // update, even when the other conditions fail. Trace: values 0, 1 and 2 pass
                // (counter becomes 1, 2, 3); the fourth check compares 3 < 3, fails and leaves 4.
                val remainingAttempts = bluetoothResetAttempts++ < BLUETOOTH_RESET_ATTEMPTS_LIMIT

                // A reset is tried only when Telecom itself reports that a previously active
                // Bluetooth device is gone while dialing; the stored device is then kept instead
                // of being replaced by null.
                if (previousDevice != null && isUpdatedByService && previousDeviceExists && newDeviceIsMissing && remainingAttempts) {
                    logger.logObjectDebug("Try reset active device $activeBluetoothDevice, attempt $bluetoothResetAttempts", AppFeature.User.Calls)
                    requestBluetoothAudio(previousDevice)
                } else {
                    // Otherwise the device Telecom now reports, possibly null, becomes the one to
                    // restore later.
                    activeBluetoothDevice = it.activeBluetoothDevice
                }
            }
        }
    }

    /**
     * Builds the app audio state from the given endpoint, the stored Telecom mute flag, a snapshot
     * of the endpoints and the repository mute flag; a null endpoint sends nothing to the
     * listener.
     */
    private fun handleCallEndpoint(callEndpoint: CallEndpoint?) {
        logger.logDebug("[NativeConnection.onCallAudioStateChanged] callEndpoint = $callEndpoint", AppFeature.User.Calls)
        callEndpoint?.let {
            val currentMuted = isMuted
            val currentEndpoints = availableCallEndpoints.toList()
            val isMuted = callSoundRepository.isMuted
            val state = dataMapper.fromCallEndpoint(it, currentMuted, currentEndpoints, isMuted)
            listener.onAudioStateChanged(callInfo.id, state)
        }
    }

    override fun onAbort() {
        logger.logDebug("[NativeConnection.onAbort] state: ${stateToString(state)}")
        // Abort, disconnect and reject all follow the same order, listener first and then the
        // Telecom disconnect, and differ only in the DisconnectCause: CANCELED here, LOCAL and
        // REJECTED in the others.
        listener.rejectCallLocally(callInfo, callCreationInfo)
        disconnectWithCause(DisconnectCause.CANCELED)
    }

    override fun onAnswer() {
        logger.logObjectDebug("[NativeConnection.onAnswer], call state = ${Connection.stateToString(state)}", AppFeature.User.Calls)

        callInfo.run {
            // An answer request is acted on only when callInfo.isActive is true; otherwise it is
            // only logged.
            if (isActive) {
                extraState = 5
                listener.onCallStateChanged(this, callCreationInfo)
                listener.answerCallByRemoteControl(id, sipCallId)
            }
        }
    }

    override fun onAvailableCallEndpointsChanged(availableEndpoints: List<CallEndpoint>) {
        logger.logDebug("[NativeConnection.onAvailableCallEndpointsChanged], availableEndpoints = $availableEndpoints")

        // Below API 34 endpoint callbacks are ignored and audio comes from onCallAudioStateChanged
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            availableCallEndpoints.run {
                clear()
                addAll(availableEndpoints)
            }
            // Re-sends the audio state for the current endpoint so the listener sees the new
            // endpoint list; nothing is sent if no endpoint has been reported yet.
            handleCallEndpoint(callEndpoint)
        }
    }

    @Deprecated("Deprecated in API 34")
    @Suppress("DEPRECATION")
    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        logger.logDebug("[NativeConnection.onCallAudioStateChanged], audioState = $audioState")

        // On API 34+ this deprecated callback is ignored so audio state is not reported twice
        // alongside the endpoint callbacks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            handleCallAudioState(audioState, true)
        }
    }

    override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
        logger.logDebug("[NativeConnection.onCallEndpointChanged], callEndpoint = $callEndpoint")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.callEndpoint = callEndpoint
            handleCallEndpoint(callEndpoint)
        }
    }

    /**
     * Second step of the answer pair with onStartAnswering; both act only in STATE_NEW or
     * STATE_RINGING, set extraState (5 here, 4 there), notify onCallStateChanged and then ask the
     * listener to start or complete answering.
     */
    override fun onCompleteAnswering() {
        val callInfo = callInfo
        val shortCallInfo: String = callInfo.toLogString()
        val isStartedAnsweringRinging = callInfo.isRemoteHold
        val isCompletingAnsweringRinging = callInfo.isLocalHold

        logger.logDebug(
            "[NativeConnection.onCompleteAnswering] short callInfo: $shortCallInfo, isStartedAnsweringRinging: " +
                "$isStartedAnsweringRinging. isCompletingAnsweringRinging: $isCompletingAnsweringRinging"
        )

        val currentState = state
        if (currentState == STATE_NEW || currentState == STATE_RINGING) {
            callInfo.extraState = 5
            listener.onCallStateChanged(callInfo, callCreationInfo)
            listener.completeAnsweringCall(callInfo.id, callInfo.sipCallId)
        }
    }

    override fun onConferenceStart() {
        logger.logDebug("[NativeConnection.onConferenceStart]")
        // Only callInfo.extraState changes; the listener is not notified here.
        callInfo.extraState = 2
    }

    override fun onDisconnect() {
        logger.logDebug("NativeConnection.onDisconnect, state: ${stateToString(state)}")
        listener.rejectCallLocally(callInfo, callCreationInfo)
        disconnectWithCause(DisconnectCause.LOCAL)
    }

    /**
     * Ends the call for the state it is in: new or dialing calls are aborted, ringing calls are
     * handed to listener.rejectCallGlobally without a Telecom disconnect here, and any other state
     * goes through onDisconnect.
     */
    override fun onDropGlobally() {
        val info = callInfo
        logger.logDebug("[NativeConnection.onDropGlobally] callInfo: ${info.toLogString()}")
        when (state) {
            STATE_NEW, STATE_DIALING -> onAbort()
            STATE_RINGING -> listener.rejectCallGlobally(info, callCreationInfo)
            else -> onDisconnect()
        }
    }

    /**
     * Same split as onDropGlobally, except that a ringing call is rejected here through onReject
     * with cause REJECTED.
     */
    override fun onDropLocally() {
        val info = callInfo
        logger.logDebug("[NativeConnection.onDropLocally] callInfo: ${info.toLogString()}")
        when (state) {
            STATE_NEW, STATE_DIALING -> onAbort()
            STATE_RINGING -> onReject()
            else -> onDisconnect()
        }
    }

    override fun onError(errorCode: Int, terminate: Boolean) {
        val info = callInfo
        logger.logObject("[NativeConnection.onError] code=$errorCode, callInfo=${info.toLogString()}")
        // extraState is 0 and errorCode is set only while the listener calls run; it is reset to
        // -1 afterwards, so later readers see -1 with the error code kept.
        info.run {
            extraState = 0
            this.errorCode = errorCode
            if (terminate) {
                // For a terminating error the active call screen is told the code before the call
                // is disconnected with cause LOCAL.
                listener.displayActiveCallActivity(id, errorCode)
                onDisconnect()
            } else {
                listener.onCallStateChanged(this, callCreationInfo)
            }
            extraState = -1
        }
    }

    override fun onHold() {
        logger.logDebug("[NativeConnection.onHold] state: ${stateToString(state)}")
        // Only asks the listener to hold; the Telecom state is expected to change later through
        // setNewState.
        listener.setOnHold(callInfo.id, true)
    }

    override fun onMute() {
        logger.logDebug("[NativeConnection.onMute]")
        applyMuteState(true)
    }

    override fun onMuteStateChanged(isMuted: Boolean) {
        logger.logDebug("[NativeConnection.onMuteStateChanged], isMuted = $isMuted")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The flag is stored before the state is re-sent, so handleCallEndpoint reports the
            // new Telecom mute value.
            this.isMuted = isMuted
            handleCallEndpoint(callEndpoint)
        }
    }

    override fun onPlayDtmfTone(tone: Char) {
        logger.logDebug("[NativeConnection.onPlayDtmfTone] tone: ${tone.code}")
        listener.playDtmfTone(tone, callInfo.id)
    }

    override fun onReject() {
        logger.logDebug("[NativeConnection.onReject] state: ${stateToString(state)}")
        // The listener learns of the rejection before Telecom gets cause REJECTED and the
        // connection is destroyed.
        listener.rejectCallLocally(callInfo, callCreationInfo)
        disconnectWithCause(DisconnectCause.REJECTED)
    }

    override fun onShowIncomingCallUi() {
        logger.logObjectDebug("[NativeConnection.onShowIncomingCallUi], call state = ${stateToString(state)}", AppFeature.User.Calls)
        listener.displayIncomingCallUi(callInfo)
    }

    override fun onSilence() {
        logger.logObjectDebug("[NativeConnection.onSilence] ringer silence for state = $state", AppFeature.User.Calls)

        // Silencing only reaches the listener while ringing; in any other state the request is
        // only logged.
        if (state == STATE_RINGING) {
            listener.silenceRinger()
        }
    }

    override fun onStartAnswering() {
        val callInfo = callInfo
        val shortCallInfo: String = callInfo.toLogString()
        val isStartedAnsweringRinging = callInfo.isRemoteHold
        val isCompletingAnsweringRinging = callInfo.isLocalHold

        logger.logDebug(
            "[NativeConnection.onStartAnswering] short callInfo: $shortCallInfo, isStartedAnsweringRinging: " +
                "$isStartedAnsweringRinging. isCompletingAnsweringRinging: $isCompletingAnsweringRinging"
        )

        val currentState = state
        // Answering can start only from STATE_NEW or STATE_RINGING; other states are ignored.
        if (currentState == STATE_NEW || currentState == STATE_RINGING) {
            callInfo.extraState = 4
            listener.onCallStateChanged(callInfo, callCreationInfo)
            listener.startAnsweringCall(callInfo.id, callInfo.sipCallId)
        }
    }

    override fun onStateChanged(state: Int) {
        logger.logDebug("[NativeConnection.onStateChanged] state = ${Connection.stateToString(state)}", AppFeature.User.Calls)

        // The previous callInfo state is kept so the move into active or holding can be told apart
        // from a change between those two.
        val currentState = callInfo.state
        callInfo.run {
            // Inside run, the parameter shadows callInfo's property, so this assigns the new
            // Telecom state to callInfo.
            this.state = state
            // Qualified to read the Connection's own state; hold is offered only while active or
            // holding, mute always.
            connectionCapabilities = when (this@NativeConnection.state) {
                STATE_ACTIVE, STATE_HOLDING -> {
                    CAPABILITY_HOLD or CAPABILITY_SUPPORT_HOLD or CAPABILITY_MUTE
                }
                else -> CAPABILITY_MUTE
            }
            when (this.state) {
                STATE_ACTIVE, STATE_HOLDING -> {
                    // Start time and the active call screen are set only on the first move out of
                    // dialing, ringing or new. Example: RINGING to ACTIVE stamps startTime; ACTIVE
                    // to HOLDING to ACTIVE keeps it.
                    if (currentState == STATE_DIALING ||
                        currentState == STATE_RINGING ||
                        currentState == STATE_NEW
                    ) {
                        startTime = System.currentTimeMillis()
                        listener.displayActiveCallActivity(id, 0)
                    }
                }

                // End time is stamped on disconnect; the listener is notified below for every
                // state.
                STATE_DISCONNECTED -> endTime = System.currentTimeMillis()
            }
        }
        listener.onCallStateChanged(callInfo, callCreationInfo)
    }

    override fun onUnhold() {
        logger.logDebug("[NativeConnection.onUnhold] state: ${stateToString(state)}")
        listener.setOnHold(callInfo.id, false)
    }

    override fun onUnmute() {
        logger.logDebug("[NativeConnection.onUnmute]")
        applyMuteState(false)
    }

    override fun setCallerAvatar(avatar: Bitmap?) {
        avatar?.let {
            val info = callInfo
            // A null avatar is ignored without notifying.
            info.avatar = it
            listener.onCallStateChanged(info, callCreationInfo)
        }
    }

    override fun setCallerName(name: String?) {
        name?.let {
            val info = callInfo
            info.callerName = it
            // The name is written to callInfo and to Telecom's display name before the listener is
            // notified.
            setCallerDisplayName(it, TelecomManager.PRESENTATION_ALLOWED)
            listener.onCallStateChanged(info, callCreationInfo)
        }
    }

    override fun setCanDisturb(canDisturb: Boolean) {
        // Only stored; no listener notification follows.
        callInfo.canDisturb = canDisturb
    }

    override fun setContactName(contactName: String?) {
        contactName?.let {
            val info = callInfo
            // The contact name becomes both callerAlias and the name Telecom shows, replacing the
            // caller name on screen.
            info.callerAlias = contactName
            setCallerDisplayName(it, TelecomManager.PRESENTATION_ALLOWED)
            listener.onCallStateChanged(info, callCreationInfo)
        }
    }

    override fun setDiversionInfo(diversionDisplayName: String?, reason: String?) {
        callInfo.run {
            // Both diversion fields are replaced, null included, and the listener is always
            // notified.
            callForwardDisplayName = diversionDisplayName
            callForwardReason = reason
            listener.onCallStateChanged(this, callCreationInfo)
        }
    }

    override fun setIsCalling(isCalling: Boolean) {
        val call = callInfo
        if (isCalling) {
            // Clearing resets extraState only if it still holds 6, so any other value set
            // meanwhile is kept.
            call.extraState = 6
        } else if (call.extraState == 6) {
            call.extraState = -1
        }
    }

    override fun setIsInConference(isInConference: Boolean, isPrimary: Boolean) {
        logger.logDebug("[NativeConnection.setIsInConference] isInConference = $isInConference, isPrimary = $isPrimary")

        val call = callInfo
        val isInConferenceState = call.extraState == 3
        // Does nothing when the conference flag already matches, so repeated calls send no extra
        // notifications.
        if (isInConferenceState == isInConference) return

        call.extraState = if (isInConference) 3 else -1
        // The primary flag is true only while in a conference; leaving one clears it whatever
        // isPrimary says.
        call.isPrimaryConferenceCall = isInConference && isPrimary
        listener.onCallStateChanged(call, callCreationInfo)
    }

    override fun setNewAudioRoute(audioRoute: Int, bluetoothAddress: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Any route other than wired headset, speaker or Bluetooth maps to the earpiece
            // endpoint.
            val type = when (audioRoute) {
                CallAudioState.ROUTE_WIRED_HEADSET -> CallEndpoint.TYPE_WIRED_HEADSET
                CallAudioState.ROUTE_SPEAKER -> CallEndpoint.TYPE_SPEAKER
                CallAudioState.ROUTE_BLUETOOTH -> CallEndpoint.TYPE_BLUETOOTH
                else -> CallEndpoint.TYPE_EARPIECE
            }

            logger.logDebug("[NativeConnection.setNewAudioRouteInternal] new call endpoint type = $type")

            // On API 34+ a Bluetooth address is the endpoint's identifier; without one the first
            // endpoint of the matching type is taken. If none matches, nothing is requested and
            // there is no fallback.
            val endpoint = availableCallEndpoints.firstOrNull {
                it.endpointType == type && (bluetoothAddress == null || it.identifier.toString() == bluetoothAddress)
            }

            if (endpoint != null) {
                logger.logObjectDebug("[NativeConnection.setNewAudioRouteInternal] Appropriate endpoint found, let's change to it...")
                logger.logDebug("[NativeConnection.setNewAudioRouteInternal] new call endpoint = $endpoint")
                // The request runs on Executors.priorityExecutor; success and failure are only
                // logged, and the app learns of the change through onCallEndpointChanged.
                requestCallEndpointChange(endpoint, Executors.priorityExecutor, object : OutcomeReceiver<Void?, CallEndpointException> {
                    override fun onResult(result: Void?) {
                        logger.logDebug("[NativeConnection.setNewAudioRouteInternal] Call endpoint was changed successfully.")
                    }

                    override fun onError(error: CallEndpointException) {
                        logger.logWarningWithMessage(error, "[NativeConnection.setNewAudioRouteInternal] Could not change call endpoint!")
                    }
                })
            }
        } else {
            // Every route is kept as it is except unknown values, which become the earpiece.
            var telecomRoute = when (audioRoute) {
                CallAudioState.ROUTE_BLUETOOTH -> {
                    CallAudioState.ROUTE_BLUETOOTH
                }
                CallAudioState.ROUTE_SPEAKER -> {
                    CallAudioState.ROUTE_SPEAKER
                }
                CallAudioState.ROUTE_WIRED_HEADSET -> {
                    CallAudioState.ROUTE_WIRED_HEADSET
                }
                else -> {
                    CallAudioState.ROUTE_EARPIECE
                }
            }
            // fall back to wired headset or earpiece when the route is not supported
            val supportedRouteMask = callAudioState?.supportedRouteMask ?: 0
            // A missing audio state gives a mask of 0, so any route falls back. Example: mask
            // EARPIECE|BLUETOOTH and requested SPEAKER gives 0, so ROUTE_WIRED_OR_EARPIECE is
            // used.
            if (supportedRouteMask and telecomRoute == 0) {
                telecomRoute = CallAudioState.ROUTE_WIRED_OR_EARPIECE
            }
            logger.logDebug("[NativeConnection.setNewAudioRouteInternal] route=$audioRoute, telecomRoute=$telecomRoute")
            var bluetoothDevice: BluetoothDevice? = null
            // A specific device is searched for only when the route is still Bluetooth after the
            // fallback and an address was given; with no match the plain Bluetooth route is set
            // below.
            if (telecomRoute == CallAudioState.ROUTE_BLUETOOTH && bluetoothAddress != null) {
                val supportedBluetoothDevices =
                    callAudioState?.supportedBluetoothDevices
                if (supportedBluetoothDevices != null) {
                    for (device in supportedBluetoothDevices) {
                        if (device.address != null && device.address == bluetoothAddress) {
                            bluetoothDevice = device
                            break
                        }
                    }
                }
            }
            val onHold = state == STATE_HOLDING

            // A held call is made active while the route changes and put back on hold afterwards
            if (onHold) setActive()
            bluetoothDevice?.let {
                if (it.address != null) {
                    requestBluetoothAudio(it)
                } else {
                    setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
                }
            } ?: run {
                // No matching device: the route is set directly, which also covers Bluetooth
                // without an address.
                setAudioRoute(telecomRoute)
            }
            // update audio state
            handleCallAudioState(
                CallAudioState(
                    callAudioState?.isMuted ?: false,
                    telecomRoute,
                    callAudioState?.supportedRouteMask ?: 0
                ),
                false
            )
            // Puts the call back on hold after the route change, pairing with the setActive above.
            if (onHold) {
                setOnHold()
            }
        }
    }

    override fun setNewState(newState: Int) {
        logger.logDebug("[NativeConnection.setNewState] newState = $newState")
        // A repeated state is ignored, so listener.onCallStarted and the Telecom setters run only
        // on a real change.
        if (newState == state) return
        when (newState) {
            STATE_DIALING -> setDialing()
            STATE_RINGING -> setRinging()
            STATE_ACTIVE, STATE_HOLDING -> {
                // Coming from new or ringing, the call counts as started: extraState is cleared
                // and the listener is told before Telecom is switched.
                if (state == STATE_NEW ||
                    state == STATE_RINGING
                ) {
                    callInfo.extraState = -1
                    listener.onCallStarted(callInfo)
                }
                // A conference member that is not primary does not change its Telecom state; this
                // can only apply when extraState was not just cleared above.
                if (callInfo.extraState == 3) {
                    if (!callInfo.isPrimaryConferenceCall) {
                        return
                    }
                }
                if (newState == STATE_ACTIVE) {
                    setActive()
                } else if (newState == STATE_HOLDING) {
                    setOnHold()
                }
            }

            // Unlike onDisconnect, the listener's rejectCallLocally is not called; only Telecom is
            // disconnected with cause LOCAL and the connection destroyed. Other states, such as
            // STATE_NEW, are ignored.
            STATE_DISCONNECTED -> disconnectWithCause(DisconnectCause.LOCAL)
        }
    }

    /**
     * Same mapping as the audio callbacks but computed on request and without notifying; null
     * until Telecom has reported an endpoint (API 34+) or an audio state (below).
     */
    override val currentAudioState: net.evvotec.sip.domain.model.call.CallAudioState? get() {
        val newState: net.evvotec.sip.domain.model.call.CallAudioState? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                callEndpoint?.let {
                    val currentMuted = isMuted
                    val currentEndpoints = availableCallEndpoints.toList()
                    val isMuted = callSoundRepository.isMuted
                    dataMapper.fromCallEndpoint(it, currentMuted, currentEndpoints, isMuted)
                }
            }
            else -> {
                callAudioState?.let {
                    val bluetoothDevices = callAudioState?.supportedBluetoothDevices
                    val isMuted = callSoundRepository.isMuted
                    dataMapper.fromTelecomAudioState(it, bluetoothDevices, isMuted)
                }
            }
        }

        return newState
    }

    override fun toggleHold() {
        logger.logDebug("[NativeConnection.toggleHold] state: ${stateToString(state)}")
        when (state) {
            // Any state other than holding, ringing or dialing included, turns into a hold
            // request.
            STATE_HOLDING -> onUnhold()
            else -> onHold()
        }
    }

    override fun toggleMute() {
        logger.logDebug("[NativeConnection.toggleMute]")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34+ the stored Telecom flag is inverted; below, Telecom's audio state is
            // read, and a missing state counts as unmuted so the toggle mutes.
            applyMuteState(!isMuted)
        } else {
            applyMuteState(!(callAudioState?.isMuted == true))
        }
    }

    private fun applyMuteState(isMuted: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Without CAPABILITY_MUTE the request is dropped; the isMuted field is not changed
            // here, so the state sent reports the old Telecom flag until onMuteStateChanged
            // arrives.
            if (connectionCapabilities and CAPABILITY_MUTE != 0) {
                listener.setMuted(callInfo.id, isMuted)
                handleCallEndpoint(callEndpoint)
            }
        } else {
            when {
                // Below API 34, muting without the capability skips the listener and only re-sends
                // the current Telecom audio state; unmuting always goes through.
                connectionCapabilities and CAPABILITY_MUTE == 0 &&
                    isMuted -> handleCallAudioState(getCallAudioState(), false)

                else -> {
                    listener.setMuted(callInfo.id, isMuted)
                    // A synthetic state with the requested mute and the current route and mask is
                    // reported at once, with no Bluetooth reset since it is not from Telecom.
                    val state = CallAudioState(
                        isMuted,
                        getCallAudioState()?.route ?: 0,
                        getCallAudioState()?.supportedRouteMask ?: 0
                    )
                    handleCallAudioState(state, false)
                }
            }
        }
    }

    override fun updateCallCreationInfo(info: CallCreationInfo) {
        callCreationInfo = info
    }

    override fun updateCallInfo(newCallInfo: CallInfo) {
        // Fields are copied into the existing callInfo instead of replacing it, so every holder of
        // that object sees the update.
        val call = callInfo
        call.id = newCallInfo.id
        call.sipCallId = newCallInfo.sipCallId
        call.ciscoGuid = newCallInfo.ciscoGuid
        call.callee = newCallInfo.callee
        call.address = newCallInfo.address
        // A null caller name keeps the current one; a non-null one also updates Telecom's display
        // name.
        newCallInfo.callerName?.let {
            call.callerName = it
            setCallerDisplayName(it, TelecomManager.PRESENTATION_ALLOWED)
        }
        if (newCallInfo.callerAlias != call.callerAlias) {
            call.callerAlias = newCallInfo.callerAlias
        }
        // extraState is copied before setNewState so its conference check sees the new value.
        call.extraState = newCallInfo.extraState
        // Applies the new state last, which may start the call or switch Telecom to active,
        // holding or disconnected.
        setNewState(newCallInfo.state)
    }

    override fun toString(): String {
        val info = callInfo
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                // On API 34+ the current endpoint is printed as the state; below, Telecom's
                // CallAudioState.
                return "${info}, state = $callEndpoint"
            }

            else -> {
                val audioState = callAudioState
                return "${info}, state = $audioState"
            }
        }
    }

    private companion object {
        /**
         * Largest number of checks in one dialing phase that may request the previous Bluetooth
         * device again.
         */
        const val BLUETOOTH_RESET_ATTEMPTS_LIMIT = 3
    }
}
