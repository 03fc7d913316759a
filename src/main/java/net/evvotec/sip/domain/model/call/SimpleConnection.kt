/*
 * Adapts one call to ICallConnection by changing a shared CallInfo and passing each action to
 * SimpleCallConnectionInteractor. Most setters write a field on callInfo and then call
 * onCallStateChanged with the current callCreationInfo. Mute and audio route changes report
 * through onAudioStateChanged, using the audio state read back from the interactor. The Int
 * extraState carries sub-state codes set by the transfer, answering, conference, calling and error
 * paths, and several paths reset it to -1. State changes go through setNewState, which ignores
 * repeats and stamps start and end times, while callSoundRepository releases sound before
 * answering and applies audio routes.
 */
package net.evvotec.sip.domain.model.call

import android.graphics.Bitmap
import net.evvotec.sip.domain.interactors.call.SimpleCallConnectionInteractor
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.service.call.SoftphoneServiceConnection
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class SimpleConnection(
    private val callInteractor: SimpleCallConnectionInteractor,
    override val callInfo: CallInfo,
    callCreationInfo: CallCreationInfo,
    private val callSoundRepository: ICallSoundRepository,
    private val callsDataMapper: CallsDataMapper,
    private val serviceConnection: SoftphoneServiceConnection
) : ICallConnection {

    /**
     * Replaced only through updateCallCreationInfo. Each later onCallStateChanged call passes
     * whichever instance is current, and replacing it sends no notification.
     */
    override var callCreationInfo: CallCreationInfo = callCreationInfo
        private set

    /**
     * A call that is already active when wrapped is reported to the interactor at once, using the
     * constructor's creation info.
     */
    init {
        if (callInfo.isActive) {
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
        }
    }

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    override fun onTransfer(targetCallId: Int) {
        // Marks the call with extraState 1 before asking the interactor to transfer to the other
        // call id. No state notification is sent here.
        callInfo.extraState = 1
        callInteractor.transferToCall(callInfo.id, targetCallId)
    }

    override fun onTransfer(address: String?) {
        // A null address is ignored: extraState is left untouched and no transfer is requested.
        if (address != null) {
            callInfo.extraState = 1
            callInteractor.transferToNumber(callInfo.id, address)
        }
    }

    /**
     * Read from the interactor on every access, so toggleMute and the audio notifications see the
     * current flags rather than a cached copy.
     */
    override val currentAudioState: CallAudioState
        get() = callInteractor.getAudioState(callInfo.id)

    override fun onCompleteAnswering() {
        logger.d(
            "complete answering call, short callInfo: ${callInfo.toLogString()}, isStartedAnsweringRinging: " +
                "${callInfo.isRemoteHold}. isCompletingAnsweringRinging: " +
                "${callInfo.isLocalHold}",
            null
        )
        val state = callInfo.state
        // Only calls in state 1 or 2 can complete answering; in any other state the call is only
        // logged. Sound is released and extraState 5 is published before the interactor is asked
        // to complete, so listeners see the new sub-state first.
        if (state == 1 || state == 2) {
            callInfo.extraState = 5
            callSoundRepository.releaseSound()
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
            callInteractor.completeAnsweringCall(callInfo.id, callInfo.sipCallId)
        }
    }

    override fun onConferenceStart() {
        callInfo.extraState = 2
    }

    override fun onDropGlobally() {
        logger.d("drop call globally " + callInfo.toLogString(), null)
        callInteractor.rejectCallGlobally(callInfo, callCreationInfo)
        // Rejection is requested first. setNewState(6) then stamps endTime and notifies, unless
        // the state is already 6, in which case nothing more is sent.
        setNewState(6)
    }

    override fun onDropLocally() {
        logger.d("drop call locally " + callInfo.toLogString(), null)
        callInteractor.rejectCallLocally(callInfo, callCreationInfo)
        setNewState(6)
    }

    override fun onError(errorCode: Int, dropCall: Boolean) {
        // extraState 0 lasts only while the error is reported and, when dropCall is true, while
        // the drop's own notification runs. It is reset to -1 before returning.
        callInfo.extraState = 0
        callInfo.errorCode = errorCode
        if (dropCall) {
            // With dropCall, the error code is handed to displayActiveCallActivity before the
            // local rejection.
            callInteractor.displayActiveCallActivity(callInfo.id, errorCode)
            onDropLocally()
        } else {
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
        }
        callInfo.extraState = -1
    }

    override fun onHold() {
        callInteractor.setOnHold(callInfo.id, true)
    }

    override fun onMute() {
        callInteractor.setMuted(callInfo.id, true)
        // The audio state is read back after muting, so the notification carries the interactor's
        // result.
        callInteractor.onAudioStateChanged(callInfo.id, currentAudioState)
    }

    override fun onPlayDtmfTone(c: Char) {
        callInteractor.playDtmfTone(c, callInfo.id)
    }

    override fun onStartAnswering() {
        logger.d(
            "start answering call, short callInfo: ${callInfo.toLogString()}, isStartedAnsweringRinging: " +
                "${callInfo.isRemoteHold}. isCompletingAnsweringRinging: " +
                "${callInfo.isLocalHold}",
            null
        )
        val state = callInfo.state
        if (state == 1 || state == 2) {
            // Same gate as onCompleteAnswering, but this path sets extraState 4 and calls
            // startAnsweringCall.
            callInfo.extraState = 4
            callSoundRepository.releaseSound()
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
            callInteractor.startAnsweringCall(callInfo.id, callInfo.sipCallId)
        }
    }

    override fun onUnhold() {
        callInteractor.setOnHold(callInfo.id, false)
    }

    override fun onUnmute() {
        callInteractor.setMuted(callInfo.id, false)
        callInteractor.onAudioStateChanged(callInfo.id, currentAudioState)
    }

    override fun setCallerAvatar(bitmap: Bitmap?) {
        // A null bitmap keeps the current avatar and sends no notification. setCallerName differs:
        // it stores null as given.
        bitmap?.let {
            callInfo.avatar = it
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
        }
    }

    override fun setCallerName(callerName: String?) {
        callInfo.callerName = callerName
        callInteractor.onCallStateChanged(callInfo, callCreationInfo)
    }

    override fun setCanDisturb(canDisturb: Boolean) {
        // Stored without a notification; the flag reaches listeners with the next state change.
        callInfo.canDisturb = canDisturb
    }

    override fun setContactName(contactName: String?) {
        contactName?.let {
            callInfo.callerAlias = it
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
        }
    }

    override fun setDiversionInfo(callForwardDisplayName: String?, callForwardReason: String?) {
        callInfo.callForwardDisplayName = callForwardDisplayName
        callInfo.callForwardReason = callForwardReason
        callInteractor.onCallStateChanged(callInfo, callCreationInfo)
    }

    override fun setIsCalling(isCalling: Boolean) {
        // Clearing resets extraState only when it is 6, so passing false never overwrites another
        // sub-state such as a transfer or conference code.
        if (isCalling) callInfo.extraState = 6
        else if (callInfo.extraState == 6) callInfo.extraState = -1
    }

    override fun setIsInConference(inConference: Boolean, isPrimary: Boolean) {
        // extraState 3 marks conference membership, and only a transition notifies. Joining sets 3
        // and sets the primary flag when isPrimary is true; leaving sets -1 and clears the flag. A
        // repeat with the same inConference value does nothing, even if isPrimary differs.
        val wasConference = callInfo.extraState == 3
        if (wasConference != inConference) {
            callInfo.extraState = if (inConference) 3 else -1
            callInfo.isPrimaryConferenceCall = inConference && isPrimary
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
        }
    }

    override fun setNewAudioRoute(audioRoute: Int, bluetoothDevice: String?) {
        // Fall back to the earpiece route when bluetooth is not available
        val safeAudioRoute =
            if (audioRoute == 2 && !callSoundRepository.isBluetoothConnected()) 1 else audioRoute

        callSoundRepository.audioMode =
            when (safeAudioRoute) {
                2 -> AudioStreamManager.AudioMode.BLUETOOTH
                8 -> AudioStreamManager.AudioMode.SPEAKER
                else -> AudioStreamManager.AudioMode.PHONE
            }

        // A device is selected only when route 2 survives the fallback, so the device name is
        // ignored once the route was downgraded.
        if (safeAudioRoute == 2 && bluetoothDevice != null) {
            callSoundRepository.selectBluetoothDevice(bluetoothDevice)
        }

        // Listeners get the audio state read back from the interactor, not the requested route.
        callInteractor.onAudioStateChanged(callInfo.id, currentAudioState)
    }

    override fun setNewState(newState: Int) {
        val oldState = callInfo.state
        // Setting the same state again does nothing and sends no notification.
        if (oldState != newState) {
            callInfo.state = newState
            if (newState == 4 || newState == 5) {
                // Example: a move from 1 to 4 clears extraState, sets startTime and shows the
                // active call screen with code 0 before notifying. A move from 5 to 4 only stores
                // the state and notifies, so startTime is kept.
                if (oldState == 1 || oldState == 2 || oldState == 3) {
                    callInfo.extraState = -1
                    // the call has just been connected, so the timer starts from now
                    callInfo.startTime = System.currentTimeMillis()
                    callInteractor.displayActiveCallActivity(callInfo.id, 0)
                }
            } else if (newState == 6) {
                // endTime is stamped each time state 6 is entered from a different state.
                callInfo.endTime = System.currentTimeMillis()
            }
            callInteractor.onCallStateChanged(callInfo, callCreationInfo)
        }
    }

    override fun toggleHold() {
        // In state 5, hold is released; in any other state, hold is requested.
        if (callInfo.state == 5) {
            callInteractor.setOnHold(callInfo.id, false)
        } else {
            callInteractor.setOnHold(callInfo.id, true)
        }
    }

    override fun toggleMute() {
        if (currentAudioState.isMuted) onUnmute() else onMute()
    }

    override fun updateCallCreationInfo(callCreationInfo: CallCreationInfo) {
        this.callCreationInfo = callCreationInfo
    }

    override fun updateCallInfo(info: CallInfo) {
        // Fields are copied onto the shared CallInfo rather than replacing it, so every holder of
        // that object sees the change. A null callerName keeps the current one.
        callInfo.id = info.id
        callInfo.sipCallId = info.sipCallId
        callInfo.ciscoGuid = info.ciscoGuid
        callInfo.callee = info.callee
        callInfo.address = info.address
        info.callerName?.let { callInfo.callerName = it }
        callInfo.extraState = info.extraState

        // Notification happens only through setNewState. If info.state equals the current state,
        // the copied fields are stored but no onCallStateChanged is sent.
        setNewState(info.state)
    }
}
