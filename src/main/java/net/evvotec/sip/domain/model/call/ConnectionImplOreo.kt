/*
 * Bridges one call between the app's call layer and Android Telecom as a self-managed Connection.
 * Telecom callbacks such as onAnswer, onDisconnect, onStateChanged and onCallAudioStateChanged
 * become listener requests and CallInfo updates. App commands such as setNewState,
 * setNewAudioRoute and the drop methods drive the Connection state, and Connection state changes
 * flow back into callInfo through onStateChanged. Every audio state, whether from Telecom or built
 * here, passes through updateAudioState, which also keeps the bluetooth retry state. Every
 * disconnect goes through disconnectWithCause, which ends with destroy().
 */
package net.evvotec.sip.domain.model.call

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.net.Uri
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ConnectionImplOreo(
    private val listener: ICallConnectionStateListener,
    override val callInfo: CallInfo,
    private val dataMapper: CallsDataMapper
) : ICallConnection, Connection() {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    /**
     * At construction the Connection state is STATE_NEW, so only mute and support-hold are
     * granted; CAPABILITY_HOLD is added when onStateChanged sees active or holding. The address is
     * a tel: URI built from the number taken out of callInfo.address.
     */
    init {
        setCallerDisplayName(callInfo.callerName, TelecomManager.PRESENTATION_ALLOWED)
        setAddress(
            Uri.parse("tel" + TextUtil.COLON + PhoneUtils.urlToPhoneNumber(callInfo.address)),
            TelecomManager.PRESENTATION_ALLOWED
        )
        setConnectionProperties(PROPERTY_SELF_MANAGED)
        setConnectionCapabilities(
            if (state in listOf(
                    STATE_ACTIVE,
                    STATE_HOLDING
                )
            ) {
                CAPABILITY_MUTE or CAPABILITY_SUPPORT_HOLD or CAPABILITY_HOLD
            } else {
                CAPABILITY_MUTE or CAPABILITY_SUPPORT_HOLD
            }
        )
        setAudioModeIsVoip(true)
    }

    override fun onTransfer(callId: Long) {
        callInfo.actionState = 1
        listener.transferToCall(callInfo.callId, callId)
    }

    override fun onTransfer(phone: String?) {
        phone?.let { number ->
            callInfo.actionState = 1
            listener.transferToNumber(callInfo.callId, number)
        }
    }

    /**
     * Counts bluetooth re-requests while dialing; read and reset in updateAudioState.
     */
    private var bluetoothRetryCount = 0

    /**
     * Last active bluetooth device recorded while dialing; it is re-requested when Telecom reports
     * no active device.
     */
    private var bluetoothDevice: BluetoothDevice? = null

    /**
     * Hangs up on the call side before Telecom is told the call was canceled.
     */
    override fun onAbort() {
        logger.info(Connection.stateToString(state), AppFeature.User.Calls)

        listener.hangUp(callInfo.callId)
        disconnectWithCause(android.telecom.DisconnectCause.CANCELED)
    }

    override fun onAnswer() {
        logger.info("answer call ${callInfo.toLogString()}")
        // Only new or ringing calls are answered; other states are ignored.
        when (state) {
            STATE_NEW, STATE_RINGING -> {
                callInfo.actionState = 4
                listener.onCallInfoChanged(callInfo)
                listener.answerCall(callInfo.callId)
            }
        }
    }

    /**
     * Marked as coming from Telecom, the only caller that lets updateAudioState retry bluetooth.
     */
    override fun onCallAudioStateChanged(audioState: android.telecom.CallAudioState?) {
        updateAudioState(audioState, true)
    }

    override fun onConferenceStart() {
        callInfo.actionState = 2
    }

    override fun onDisconnect() {
        logger.info(Connection.stateToString(state), AppFeature.User.Calls)
        listener.hangUp(callInfo.callId)
        disconnectWithCause(android.telecom.DisconnectCause.LOCAL)
    }

    override fun onDropGlobally() {
        logger.info("drop call globally ${callInfo.toLogString()}")
        // New and dialing calls are canceled. A ringing call is only passed to the listener, and
        // its Connection stays open. Any other state hangs up and disconnects with LOCAL.
        when (state) {
            STATE_NEW -> onAbort()
            STATE_DIALING -> onAbort()
            STATE_RINGING -> listener.dropCallGlobally(callInfo)
            else -> onDisconnect()
        }
    }

    override fun onDropLocally() {
        logger.info("drop call locally ${callInfo.toLogString()}")
        // Every branch hangs up through the listener, then ends the Connection with CANCELED,
        // REJECTED or LOCAL according to state.
        when (state) {
            STATE_NEW -> onAbort()
            STATE_RINGING -> onReject()
            STATE_DIALING -> onAbort()
            STATE_ACTIVE -> onDisconnect()
            else -> onDisconnect()
        }
    }

    /**
     * The disconnect path runs onDisconnect, so its listener calls see actionState 0 and the error
     * code; the final reset to -1 is not published here.
     */
    override fun onError(code: Int, isDisconnected: Boolean) {
        logger.error(
            "error call code=$code ${callInfo.toLogString()}"
        )
        callInfo.actionState = 0
        callInfo.errorCode = code
        if (isDisconnected) {
            listener.onCallStatus(code, callInfo.callId)
            onDisconnect()
        } else {
            listener.onCallInfoChanged(callInfo)
        }
        callInfo.actionState = -1
    }

    override fun onHold() {
        logger.info(Connection.stateToString(state), AppFeature.User.Calls)
        listener.setHold(callInfo.callId, true)
    }

    override fun onMute() {
        setMuted(true)
    }

    override fun onPlayDtmfTone(digit: Char) {
        listener.playDtmfTone(callInfo.callId, digit)
    }

    override fun onReject() {
        logger.info(Connection.stateToString(state), AppFeature.User.Calls)
        listener.hangUp(callInfo.callId)
        disconnectWithCause(android.telecom.DisconnectCause.REJECTED)
    }

    override fun onShowIncomingCallUi() {
        logger.info(Connection.stateToString(state), AppFeature.User.Calls)
        listener.showIncomingCall(callInfo)
    }

    /**
     * Silencing is ignored unless the call is ringing.
     */
    override fun onSilence() {
        logger.info("ringer silence for state = $state", AppFeature.User.Calls)
        if (state == STATE_RINGING) {
            listener.silenceRinger()
        }
    }

    /**
     * The parameter hides the state property, so getState() is used for capabilities. Entering
     * active or holding from new, ringing or dialing stamps connectedTime and reports status 0;
     * every change is published.
     */
    override fun onStateChanged(state: Int) {
        logger.info(Connection.stateToString(state), AppFeature.User.Calls)
        val oldState = callInfo.state
        callInfo.state = state
        setConnectionCapabilities(
            if (getState() in listOf(
                    STATE_ACTIVE,
                    STATE_HOLDING
                )
            ) {
                CAPABILITY_MUTE or CAPABILITY_SUPPORT_HOLD or CAPABILITY_HOLD
            } else {
                CAPABILITY_MUTE or CAPABILITY_SUPPORT_HOLD
            }
        )
        when (callInfo.state) {
            STATE_ACTIVE, STATE_HOLDING -> {
                when (oldState) {
                    STATE_NEW, STATE_RINGING, STATE_DIALING -> {
                        callInfo.connectedTime = System.currentTimeMillis()
                        listener.onCallStatus(0, callInfo.callId)
                    }
                }
            }
            STATE_DISCONNECTED -> callInfo.disconnectedTime = System.currentTimeMillis()
        }
        listener.onCallInfoChanged(callInfo)
    }

    override fun onUnhold() {
        logger.info(Connection.stateToString(state), AppFeature.User.Calls)
        listener.setHold(callInfo.callId, false)
    }

    override fun onUnmute() {
        setMuted(false)
    }

    override fun setCallerName(name: String?) {
        name?.let {
            callInfo.callerName = it
            setCallerDisplayName(it, TelecomManager.PRESENTATION_ALLOWED)
            listener.onCallInfoChanged(callInfo)
        }
    }

    override fun setDiversionInfo(name: String?, number: String?) {
        callInfo.diversionName = name
        callInfo.diversionNumber = number
        listener.onCallInfoChanged(callInfo)
    }

    override fun setIsCalling(isCalling: Boolean) {
        if (isCalling) {
            callInfo.actionState = 5
        } else if (callInfo.actionState == 5) {
            callInfo.actionState = -1
        }
    }

    override fun setIsInConference(isInConference: Boolean) {
        if (callInfo.actionState == 3 != isInConference) {
            callInfo.actionState = if (isInConference) {
                3
            } else {
                -1
            }
            // The call counts as active in the conference only if it joins while its Telecom state
            // is active.
            callInfo.isActiveInConference = isInConference &&
                callInfo.state == STATE_ACTIVE
            listener.onCallInfoChanged(callInfo)
        }
    }

    @SuppressLint("MissingPermission")
    override fun setNewAudioRoute(route: Int, deviceAddress: String?) {
        // Maps the app route code to a Telecom route, then falls back to wired-or-earpiece when
        // the supported mask lacks it. With no audio state yet the mask is 0, so every request
        // falls back. Example: route 8 with a mask of only earpiece and bluetooth becomes
        // ROUTE_WIRED_OR_EARPIECE.
        var newRoute = when (route) {
            2 -> android.telecom.CallAudioState.ROUTE_BLUETOOTH
            4 -> android.telecom.CallAudioState.ROUTE_WIRED_HEADSET
            8 -> android.telecom.CallAudioState.ROUTE_SPEAKER
            else -> android.telecom.CallAudioState.ROUTE_EARPIECE
        }
        if ((
            callAudioState?.supportedRouteMask
                ?: 0
            ) and newRoute == 0
        ) {
            newRoute = android.telecom.CallAudioState.ROUTE_WIRED_OR_EARPIECE
        }
        // A device is chosen only for a bluetooth route with an address, matched by address among
        // the supported devices; if none matches, the plain route is requested.
        val bluetoothDevice = if (newRoute == android.telecom.CallAudioState.ROUTE_BLUETOOTH && deviceAddress != null) {
            callAudioState
                ?.supportedBluetoothDevices
                ?.firstOrNull { it.address != null && it.address == deviceAddress }
        } else {
            null
        }
        // A held call is made active while its audio route changes
        val isHeldState = state == STATE_HOLDING
        if (isHeldState) {
            setActive()
        }

        bluetoothDevice?.let {
            if (bluetoothDevice.address != null) {
                requestBluetoothAudio(bluetoothDevice)
            } else {
                setAudioRoute(android.telecom.CallAudioState.ROUTE_BLUETOOTH)
            }
        } ?: setAudioRoute(newRoute)

        // Publishes the requested route at once with the current mute flag and mask, before any
        // report arrives through onCallAudioStateChanged; false keeps the bluetooth retry from
        // running.
        updateAudioState(
            android.telecom.CallAudioState(
                callAudioState?.isMuted ?: false,
                newRoute,
                callAudioState?.supportedRouteMask ?: 0
            ),
            false
        )

        // Puts the hold back after the route request, so the call ends in its former state.
        if (isHeldState) {
            setOnHold()
        }
    }

    /**
     * Asking for the current state does nothing. Connecting from new or ringing resets actionState
     * to -1 and calls onCallConnected before the conference check, so that check cannot block it.
     * A call with actionState 3 that is not active in the conference keeps its Telecom state, for
     * example a hold request simply returns. STATE_DISCONNECTED ends the Connection with LOCAL
     * without calling hangUp; other states such as STATE_NEW are ignored.
     */
    override fun setNewState(newState: Int) {
        if (newState != state) {
            when (newState) {
                STATE_RINGING -> setRinging()
                STATE_DIALING -> setDialing()
                STATE_ACTIVE, STATE_HOLDING -> {
                    if (state == STATE_NEW || state == STATE_RINGING) {
                        callInfo.actionState = -1
                        listener.onCallConnected(callInfo)
                    }

                    if (callInfo.actionState == 3 && !callInfo.isActiveInConference) {
                        return
                    }

                    if (newState == STATE_ACTIVE) {
                        setActive()
                    } else {
                        setOnHold()
                    }
                }
                STATE_DISCONNECTED -> disconnectWithCause(android.telecom.DisconnectCause.LOCAL)
            }
        }
    }

    override fun toString(): String =
        "$callInfo, state = $callAudioState"

    /**
     * Only asks the listener; the Connection's own hold state is not changed here.
     */
    override fun toggleHold() {
        if (state == STATE_HOLDING) {
            onUnhold()
        } else {
            onHold()
        }
    }

    /**
     * With no audio state yet the call counts as unmuted, so this mutes.
     */
    override fun toggleMute() {
        setMuted(callAudioState?.isMuted != true)
    }

    /**
     * The Telecom display name is updated only when a new caller name is given; actionState is
     * copied before setNewState can reset it.
     */
    override fun updateCallInfo(newCallInfo: CallInfo) {
        callInfo.callId = newCallInfo.callId
        newCallInfo.callerName?.let {
            callInfo.callerName = it
            setCallerDisplayName(newCallInfo.callerName, TelecomManager.PRESENTATION_ALLOWED)
        }
        callInfo.actionState = newCallInfo.actionState
        setNewState(newCallInfo.state)
    }

    /**
     * Without CAPABILITY_MUTE a mute request only re-publishes the current audio state, and the
     * listener is not told of a mute change; unmuting always goes through. The new state keeps the
     * current route and mask, or 0 when no audio state exists yet.
     */
    private fun setMuted(muted: Boolean) {
        if (connectionCapabilities and CAPABILITY_MUTE == 0 && muted) {
            updateAudioState(callAudioState, false)
        } else {
            listener.onMuteChanged(muted)
            updateAudioState(
                android.telecom.CallAudioState(
                    muted,
                    callAudioState?.route ?: 0,
                    callAudioState?.supportedRouteMask ?: 0
                ),
                false
            )
        }
    }

    /**
     * Null until Telecom has supplied a call audio state.
     */
    override val audioState: CallAudioState?
        get() = callAudioState?.let {
            dataMapper.mapTelecomAudioState(it, it.supportedBluetoothDevices)
        }

    /**
     * Telecom receives the cause before destroy() releases the Connection.
     */
    private fun disconnectWithCause(causeCode: Int) {
        logger.info(
            "cause = ${DisconnectCause(causeCode)} on state ${Connection.stateToString(state)}",
            AppFeature.User.Calls
        )
        setDisconnected(DisconnectCause(causeCode))
        destroy()
    }

    private fun updateAudioState(
        audioState: android.telecom.CallAudioState?,
        isUpdatedByService: Boolean
    ) {
        logger.info(
            "isUpdatedByService = $isUpdatedByService ${Connection.stateToString(
                state
            )} audioState: $audioState",
            AppFeature.User.Calls
        )
        // A null state is dropped without any notification and leaves the retry counter untouched;
        // otherwise listeners always get the mapped state.
        audioState?.let {
            val newAudioStateData = dataMapper.mapTelecomAudioState(it, it.supportedBluetoothDevices)
            listener.onAudioStateChanged(newAudioStateData)

            val oldDevice = bluetoothDevice
            // The counter increments only after the other conditions hold, so retries happen at
            // counts 0, 1 and 2. Example: at count 3 the test fails, the count becomes 4, and
            // bluetoothDevice takes the reported null, which stops further retries. Outside
            // dialing the count resets to 0 and the remembered device is kept.
            if (state == STATE_DIALING) {
                // Retry the previously active bluetooth device a few times when the service drops it
                if (isUpdatedByService &&
                    oldDevice?.address != null &&
                    it.activeBluetoothDevice == null &&
                    bluetoothRetryCount++ < 3
                ) {
                    logger.info(
                        "Try reset active device $oldDevice attempt $bluetoothRetryCount",
                        AppFeature.User.Calls
                    )
                    requestBluetoothAudio(oldDevice)
                } else {
                    bluetoothDevice = it.activeBluetoothDevice
                }
            } else {
                bluetoothRetryCount = 0
            }
        }
    }
}
