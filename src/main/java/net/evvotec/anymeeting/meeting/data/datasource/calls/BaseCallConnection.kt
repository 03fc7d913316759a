/*
 * Base for a telecom call connection that keeps a call state and an active audio device and reacts
 * to audio-system events. Subclasses supply routes, Bluetooth status and device application, and
 * the base derives the device type from them. Two collectors start at construction on a
 * main-thread scope. One moves an ACTIVE call to ON_HOLD while another call runs and back
 * afterwards; the other re-applies state and device on focus changes. setCallState reports hold,
 * resume and finish to the optional listener, and release drops the listener and cancels the
 * collectors.
 */
package net.evvotec.anymeeting.meeting.data.datasource.calls

import android.telecom.CallAudioState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.meeting.data.datasource.hardware.AudioStreamManager
import net.evvotec.anymeeting.meeting.data.model.hardware.BtDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.model.conference.CallState
import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionStateListener
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

abstract class BaseCallConnection(
    audioStreamManager: AudioStreamManager
) {

    abstract fun getCurrentDevice(): AudioDevice?
    abstract fun getAudioRoutes(): Int
    protected abstract val isBluetoothConnected: Boolean
    abstract fun getAvailableDevices(): Collection<BtDevice>

    open val logger: AppLogger = LoggerFactory.createLogger("BaseCallConnection", "Service call connection")
    protected val audioDeviceType: AudioDeviceType
        get() {
            return when {
                // Checks run in priority order, so a wired headset wins even while Bluetooth is
                // connected: routes with both ROUTE_WIRED_HEADSET and ROUTE_SPEAKER give
                // HEADPHONES. HANDSET is the fallback when nothing matches.
                getAudioRoutes() and CallAudioState.ROUTE_WIRED_HEADSET > 0 -> AudioDeviceType.HEADPHONES
                isBluetoothConnected -> AudioDeviceType.BLUETOOTH
                getAudioRoutes() and CallAudioState.ROUTE_SPEAKER > 0 -> AudioDeviceType.SPEAKER
                else -> AudioDeviceType.HANDSET
            }
        }

    var callStateListener: ICallConnectionStateListener? = null
    var callState = CallState.STARTING
        private set
    protected val activeDeviceLiveData = MutableLiveData<AudioDevice>()
    protected val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Same instance as activeDeviceLiveData, exposed publicly, so a value set through either is
     * seen by both.
     */
    val deviceLiveData: MutableLiveData<AudioDevice> = activeDeviceLiveData

    abstract fun applyAudioDevice(type: AudioDeviceType, speakerName: String?, deviceName: String?)

    open fun setCallState(state: CallState) {
        logger.d("setCallState $state")

        // Compares against the old state, so the assignment below must come last. A repeated
        // ON_HOLD notifies the listener again, while ACTIVE from any state other than ON_HOLD
        // notifies nothing.
        if (callState == CallState.ON_HOLD && state == CallState.ACTIVE) {
            callStateListener?.onConnectionStateChanged(false)
        } else if (state == CallState.ON_HOLD) {
            callStateListener?.onConnectionStateChanged(true)
        } else if (state == CallState.FINISHED) {
            callStateListener?.onDisconnected()
        }
        callState = state
    }

    init {
        // Another call puts this one on hold and resumes it once that call ends.
        audioStreamManager.inCallFlow.collectIn(scope) { isInCall ->
            logger.d("isInCall: $isInCall")
            if (isInCall && callState == CallState.ACTIVE) {
                setCallState(CallState.ON_HOLD)
            } else if (!isInCall && callState == CallState.ON_HOLD) {
                setCallState(CallState.ACTIVE)
            }
        }

        // On focus changes, re-apply the current call state and audio device.
        audioStreamManager.focusState.collectIn(scope) { hasFocus ->
            logger.d("hasFocus: $hasFocus")
            // Passing the unchanged state re-sends the hold or disconnect notification if the call
            // is ON_HOLD or FINISHED.
            setCallState(callState)
            activeDeviceLiveData.value?.let { device ->
                applyAudioDevice(device.type, device.name, device.identifier)
            }
        }
    }

    open fun release() {
        callStateListener = null
        // Cancelling stops both collectors, and the scope is never recreated, so the instance
        // cannot be reused after release.
        scope.cancel()
    }
}
