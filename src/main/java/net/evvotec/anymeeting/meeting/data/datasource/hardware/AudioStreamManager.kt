/*
 * Reports call and audio-focus state and drives the platform audio mode and wired-output check.
 * inCallFlow merges the focus monitor's in-call signal with the service call monitor. focusState
 * exposes the focus monitor's state directly, and setAudioMode reads that state before it changes
 * AudioManager.mode.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware

import android.media.AudioDeviceInfo
import android.media.AudioManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.AudioFocusMonitor
import net.evvotec.anymeeting.meeting.data.datasource.hardware.call.ICallsMonitor
import net.evvotec.logger.LoggerFactory

class AudioStreamManager(
    val audioManager: AudioManager,
    val audioFocusMonitor: AudioFocusMonitor,
    serviceCallsMonitor: ICallsMonitor
) {

    private val logger = LoggerFactory.createLogger("AudioStreamManager", "Service call connection")

    /**
     * combine emits only after both sources have emitted once, and either being true makes the
     * result true; distinctUntilChanged drops repeats, so (false, true) followed by (true, true)
     * yields a single true.
     */
    val inCallFlow = audioFocusMonitor.isInCall
        .combine(serviceCallsMonitor.observeCallState()) { isInCallFocus, isInServiceCall ->
            logger.d("audioFocusMonitor in call: $isInCallFocus, callsMonitor has calls: $isInServiceCall")
            isInCallFocus || isInServiceCall
        }
        .distinctUntilChanged()

    val focusState = audioFocusMonitor.isAudioFocus

    /**
     * Returns true on the first output whose type is wired headphones, wired headset, USB headset
     * or analog line; an empty device list gives false.
     */
    fun hasWiredHeadset(): Boolean {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

        devices.forEach { device ->
            if (device.type in arrayOf(
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_USB_HEADSET,
                    AudioDeviceInfo.TYPE_LINE_ANALOG
                )
            ) {
                return true
            }
        }

        return false
    }

    /**
     * A mode requested without audio focus is dropped, not queued.
     */
    fun setAudioMode(audioMode: Int) {
        // we can change audio mode only if we have audio focus
        if (focusState.value) {
            audioManager.mode = audioMode
        }
    }

}
