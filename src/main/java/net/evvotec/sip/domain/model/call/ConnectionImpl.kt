/*
 * Tracks one call by changing its shared CallInfo and passing each command or change on to the
 * listener, without using the Android Telecom framework. Audio routing and the reported audio
 * state come from the sound repository, plus the mute flag of the bound softphone service.
 * setNewState is the one place where a state transition stamps connect and disconnect times. Both
 * drop methods and updateCallInfo end there, so their notifications follow its rules.
 */
package net.evvotec.sip.domain.model.call

import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.service.call.SoftphoneServiceConnection
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class ConnectionImpl(
    private val listener: ICallConnectionStateListener,
    override val callInfo: CallInfo,
    private val callSoundRepository: ICallSoundRepository,
    private val callsDataMapper: CallsDataMapper,
    private val serviceConnection: SoftphoneServiceConnection
) : ICallConnection {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    /**
     * Only incoming calls are announced at construction, so the listener must be able to show a
     * call before this object is built; outgoing calls get no callback here.
     */
    init {
        if (callInfo.isIncoming()) {
            listener.showIncomingCall(callInfo)
        }
    }

    override fun onTransfer(callId: Long) {
        callInfo.actionState = 1
        listener.transferToCall(callInfo.callId, callId)
    }

    /**
     * A null number is ignored: actionState stays as it was and no transfer is requested.
     */
    override fun onTransfer(phone: String?) {
        phone?.let { number ->
            callInfo.actionState = 1
            listener.transferToNumber(callInfo.callId, number)
        }
    }

    /**
     * Rebuilt on every read from the repository's audio mode and bluetooth availability and the
     * service's mute flag, so callers never see a cached value.
     */
    override val audioState: CallAudioState
        get() = callsDataMapper.mapAudioState(
            callSoundRepository.getAudioMode(),
            callSoundRepository.isBluetoothAvailable(),
            serviceConnection.getService().isMuted()
        )

    override fun onAnswer() {
        logger.info("answer call ${callInfo.toLogString()}")
        // Only states 1 and 2 are answered; any other state makes this a no-op. Ringing stops
        // before listeners are told, and the info change is published before answerCall is
        // requested.
        when (callInfo.state) {
            1, 2 -> {
                callInfo.actionState = 4
                callSoundRepository.stopRinging()
                listener.onCallInfoChanged(callInfo)
                listener.answerCall(callInfo.callId)
            }
        }
    }

    override fun onConferenceStart() {
        callInfo.actionState = 2
    }

    /**
     * The listener drops the call first. setNewState(6) then stamps disconnectedTime and publishes
     * the change, but does nothing more if the state is already 6.
     */
    override fun onDropGlobally() {
        logger.info("drop call globally ${callInfo.toLogString()}")
        listener.dropCallGlobally(callInfo)
        setNewState(6)
    }

    override fun onDropLocally() {
        logger.info("drop call locally ${callInfo.toLogString()}")
        listener.hangUp(callInfo.callId)
        setNewState(6)
    }

    /**
     * actionState 0 and errorCode are set before any listener call, so the calls made through
     * onDropLocally and setNewState all see actionState 0; the final reset to -1 is not published
     * here.
     */
    override fun onError(code: Int, isDisconnected: Boolean) {
        callInfo.actionState = 0
        callInfo.errorCode = code
        if (isDisconnected) {
            listener.onCallStatus(code, callInfo.callId)
            onDropLocally()
        } else {
            listener.onCallInfoChanged(callInfo)
        }
        callInfo.actionState = -1
    }

    override fun onHold() {
        listener.setHold(callInfo.callId, true)
    }

    /**
     * Only the listener hears of the mute; the mute flag reported through audioState is still read
     * from the service.
     */
    override fun onMute() {
        listener.onMuteChanged(true)
        listener.onAudioStateChanged(audioState)
    }

    override fun onPlayDtmfTone(digit: Char) {
        listener.playDtmfTone(callInfo.callId, digit)
    }

    override fun onUnhold() {
        listener.setHold(callInfo.callId, false)
    }

    override fun onUnmute() {
        listener.onMuteChanged(false)
        listener.onAudioStateChanged(audioState)
    }

    /**
     * A null name is ignored and sends no notification.
     */
    override fun setCallerName(name: String?) {
        name?.let {
            callInfo.callerName = it
            listener.onCallInfoChanged(callInfo)
        }
    }

    /**
     * Both values are stored even when null, which clears earlier diversion data, and listeners
     * are notified every time.
     */
    override fun setDiversionInfo(name: String?, number: String?) {
        callInfo.diversionName = name
        callInfo.diversionNumber = number
        listener.onCallInfoChanged(callInfo)
    }

    /**
     * Clearing resets actionState only when it is 5, so any other action state set in the meantime
     * is kept.
     */
    override fun setIsCalling(isCalling: Boolean) {
        if (isCalling) {
            callInfo.actionState = 5
        } else if (callInfo.actionState == 5) {
            callInfo.actionState = -1
        }
    }

    override fun setIsInConference(isInConference: Boolean) {
        // Compares "actionState is 3" with the requested flag, so repeated calls with the same
        // flag change nothing and notify no one; for example, actionState 3 with false resets it
        // to -1.
        if (callInfo.actionState == 3 != isInConference) {
            callInfo.actionState = if (isInConference) {
                3
            } else {
                -1
            }
            // The call counts as active in the conference only when it joins while the state is 4
            // (active).
            callInfo.isActiveInConference = isInConference &&
                callInfo.state == 4
            listener.onCallInfoChanged(callInfo)
        }
    }

    /**
     * Example: route 2 with no bluetooth becomes 1 and so PHONE mode; route 8 gives SPEAKER; route
     * 4 or any other value also gives PHONE. A device address is applied only when the final route
     * is still 2.
     */
    override fun setNewAudioRoute(route: Int, deviceAddress: String?) {
        // Bluetooth falls back to the earpiece when it is not available
        val newRoute = if (
            route == 2 &&
            !callSoundRepository.isBluetoothAvailable()
        ) {
            1
        } else {
            route
        }
        val audioMode = when (newRoute) {
            2 -> AudioStreamManager.AudioMode.BLUETOOTH
            8 -> AudioStreamManager.AudioMode.SPEAKER
            else -> AudioStreamManager.AudioMode.PHONE
        }
        callSoundRepository.setAudioMode(audioMode)
        if (newRoute == 2 && deviceAddress != null) {
            callSoundRepository.setBluetoothDevice(deviceAddress)
        }
        listener.onAudioStateChanged(audioState)
    }

    /**
     * An unchanged state is a no-op, so times are stamped once per transition. Going from 1, 2 or
     * 3 into 4 or 5 counts as connecting; switching between 4 and 5 does not restamp
     * connectedTime.
     */
    override fun setNewState(newState: Int) {
        if (callInfo.state != newState) {
            val oldState = callInfo.state
            callInfo.state = newState
            // 4 = active, 5 = held, 6 = disconnected
            when (newState) {
                4, 5 -> {
                    when (oldState) {
                        1, 2, 3 -> {
                            callInfo.actionState = -1
                            listener.onCallConnected(callInfo)

                            // connectedTime is set after onCallConnected returns, so that callback
                            // still sees the earlier value.
                            callInfo.connectedTime = System.currentTimeMillis()
                            listener.onCallStatus(0, callInfo.callId)
                        }
                    }
                }
                6 -> callInfo.disconnectedTime = System.currentTimeMillis()
            }
            listener.onCallInfoChanged(callInfo)
        }
    }

    /**
     * The decision rests on state 5 (held) alone; every other state, including 6, requests hold.
     */
    override fun toggleHold() {
        if (callInfo.state == 5) {
            listener.setHold(callInfo.callId, false)
        } else {
            listener.setHold(callInfo.callId, true)
        }
    }

    override fun toggleMute() {
        if (audioState.isMuted) {
            onUnmute()
        } else {
            onMute()
        }
    }

    /**
     * actionState is copied before setNewState, so a connecting transition then overwrites it with
     * -1; a null caller name keeps the current one.
     */
    override fun updateCallInfo(newCallInfo: CallInfo) {
        callInfo.callId = newCallInfo.callId
        newCallInfo.callerName?.let {
            callInfo.callerName = it
        }
        callInfo.actionState = newCallInfo.actionState
        setNewState(newCallInfo.state)
    }
}
