/*
 * Routes call audio between speaker, handset, wired headphones and Bluetooth, reacting to call
 * state changes, headset plug events and Bluetooth state callbacks. On construction it registers
 * itself as the Bluetooth state listener and requests an A2DP profile proxy, plus a HEADSET proxy
 * when SCO is available off call. Routing decisions go through routeAudio, which posts the chosen
 * device to activeDeviceLiveData and only changes AudioManager state while audio focus is held and
 * the call is not finished. The wired-headset receiver is registered when the call becomes ACTIVE
 * and unregistered when it leaves that state.
 */
package net.evvotec.anymeeting.meeting.data.datasource.calls

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import android.telecom.CallAudioState
import net.evvotec.anymeeting.meeting.data.datasource.hardware.AudioStreamManager
import net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth.BluetoothUtil
import net.evvotec.anymeeting.meeting.data.datasource.hardware.wired.WiredHeadphonesConnectBroadcastReceiver
import net.evvotec.anymeeting.meeting.data.datasource.hardware.wired.WiredHeadphonesUtil
import net.evvotec.anymeeting.meeting.data.model.hardware.BtDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.model.conference.CallState
import net.evvotec.logger.LoggerFactory

class CallConnectionOld(
    private val wiredHeadphonesUtil: WiredHeadphonesUtil,
    private val bluetoothUtil: BluetoothUtil,
    private val audioStreamManager: AudioStreamManager
) : BaseCallConnection(audioStreamManager),
    BluetoothUtil.BluetoothStateListener {

    override val logger = LoggerFactory.createLogger(
        source = "CallConnectionOld",
        messagePrefix = "Service call connection"
    )

    private val wiredHeadPhonesConnectReceiver =
        object : WiredHeadphonesConnectBroadcastReceiver() {

            // A plug-in always re-runs default selection, so headphones win unless Bluetooth has a
            // connected device. An unplug only re-selects when headphones were the current device,
            // so a speaker or Bluetooth choice is kept.
            override fun onHeadsetStateChanged(connected: Boolean) {
                if (connected) {
                    selectDefaultDevice()
                } else {
                    if (deviceLiveData.value?.type == AudioDeviceType.HEADPHONES) {
                        selectDefaultDevice()
                    }
                }
            }
        }

    init {
        bluetoothUtil.stateListener = this
        bluetoothUtil.registerReceiver(bluetoothUtil.bluetoothConnectReceiver)
        val adapter = bluetoothUtil.bluetoothAdapter
        if (adapter != null) {
            try {
                // Failures are printed and swallowed, so construction continues without that
                // profile.
                adapter.getProfileProxy(
                    bluetoothUtil.context,
                    bluetoothUtil,
                    BluetoothProfile.A2DP
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The HEADSET proxy, needed later for SCO routing, is requested only when the SCO
            // config allows Bluetooth SCO off call.
            if (bluetoothUtil.scoConfig.isBluetoothScoAvailableOffCall) {
                try {
                    adapter.getProfileProxy(
                        bluetoothUtil.context,
                        bluetoothUtil,
                        BluetoothProfile.HEADSET
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds a device with no name or id. Any type not matched above falls back to HANDSET.
     */
    private fun createAudioDevice(type: AudioDeviceType): AudioDevice =
        when (type) {
            AudioDeviceType.HEADPHONES -> {
                AudioDevice(AudioDeviceType.HEADPHONES, null, null)
            }
            AudioDeviceType.SPEAKER -> {
                AudioDevice(AudioDeviceType.SPEAKER, null, null)
            }
            AudioDeviceType.BLUETOOTH -> {
                AudioDevice(AudioDeviceType.BLUETOOTH, null, null)
            }
            else -> {
                AudioDevice(AudioDeviceType.HANDSET, null, null)
            }
        }

    /**
     * True only when bluetoothUtil.isBluetoothActive, since that is the only case where
     * getAudioRoutes sets ROUTE_BLUETOOTH.
     */
    override val isBluetoothConnected: Boolean get() =
        (getAudioRoutes() and CallAudioState.ROUTE_BLUETOOTH) > 0

    override fun getCurrentDevice(): AudioDevice? = null

    override fun release() {
        super.release()

        bluetoothUtil.stateListener = null
        val bluetoothConnectReceiver = bluetoothUtil.bluetoothConnectReceiver
        val context = bluetoothUtil.context
        // The isConnected flag guards the unregister call and is reset afterwards, so a second
        // release does not unregister a receiver that is no longer registered.
        if (bluetoothConnectReceiver.isConnected) {
            context.unregisterReceiver(bluetoothConnectReceiver)
            bluetoothConnectReceiver.isConnected = false
        }
        bluetoothUtil.stopProfiles()
        bluetoothUtil.profileWrappers.clear()

        bluetoothUtil.stateListener?.run {
            val connected = bluetoothUtil.isBluetoothActive
            if (callState == CallState.ACTIVE) {
                if (connected) {
                    routeAudio(AudioDeviceType.BLUETOOTH)
                } else {
                    if (deviceLiveData.value?.type == AudioDeviceType.BLUETOOTH) {
                        selectDefaultDevice()
                    }
                }
            }
        }

        // Ends by routing to the default device, preferring Bluetooth, then wired headphones, then
        // the speaker.
        selectDefaultDevice()
    }

    override fun getAudioRoutes(): Int {
        // Example: Bluetooth is active and a wired headset is present, giving BLUETOOTH(2) or
        // SPEAKER(8) or EARPIECE(1) = 11, then or WIRED_HEADSET(4) = 15.
        var routes = if (bluetoothUtil.isBluetoothActive) {
            CallAudioState.ROUTE_BLUETOOTH or CallAudioState.ROUTE_SPEAKER or CallAudioState.ROUTE_EARPIECE
        } else {
            CallAudioState.ROUTE_SPEAKER or CallAudioState.ROUTE_EARPIECE
        }
        if (audioStreamManager.hasWiredHeadset()) {
            routes = routes or CallAudioState.ROUTE_WIRED_HEADSET
        }
        return routes
    }

    override fun getAvailableDevices(): Collection<BtDevice> = emptyList()

    override fun applyAudioDevice(deviceType: AudioDeviceType, deviceName: String?, deviceId: String?) {
        // Only the type drives routing. The name and id appear only in the log line.
        logger.d("setAudioDevice $deviceType, $deviceName $deviceId")
        routeAudio(deviceType)
    }

    override fun setCallState(state: CallState) {
        // The previous callState is read before super.setCallState runs, so repeated calls with
        // the same state skip all side effects below.
        val changed = callState != state
        super.setCallState(state)
        if (changed) {
            if (state == CallState.ACTIVE) {
                wiredHeadphonesUtil.registerReceiver(wiredHeadPhonesConnectReceiver)
                val startingDevice = deviceLiveData.value?.type
                // Re-applies the device chosen before activation if there is one, otherwise picks
                // the default.
                if (startingDevice != null) routeAudio(startingDevice) else selectDefaultDevice()
            } else {
                val context: Context = wiredHeadphonesUtil.context
                // The registered flag keeps unregisterReceiver from being called on a receiver
                // that is not registered, which would throw.
                if (wiredHeadPhonesConnectReceiver.registered) {
                    context.unregisterReceiver(wiredHeadPhonesConnectReceiver)
                    wiredHeadPhonesConnectReceiver.registered = false
                }

                // Bluetooth profiles are stopped and the mode reset to normal before default
                // selection. When the new state is FINISHED, routeAudio only posts the device and
                // leaves the hardware alone.
                bluetoothUtil.stopProfiles()
                audioStreamManager.setAudioMode(AudioManager.MODE_NORMAL)

                selectDefaultDevice()
            }
        }
    }

    // BluetoothUtil state listener
    override fun onBluetoothStateChange(connected: Boolean) {
        // Ignored outside an ACTIVE call. A connect switches to Bluetooth; a disconnect falls back
        // only if Bluetooth was the current device.
        if (callState == CallState.ACTIVE) {
            if (connected) {
                routeAudio(AudioDeviceType.BLUETOOTH)
            } else {
                if (deviceLiveData.value?.type == AudioDeviceType.BLUETOOTH) {
                    selectDefaultDevice()
                }
            }
        }
    }

    fun refreshBluetoothRouting() {
        // Re-evaluates the default only during an active call that is currently routed to
        // Bluetooth.
        if (callState == CallState.ACTIVE) {
            if (deviceLiveData.value?.type == AudioDeviceType.BLUETOOTH) {
                selectDefaultDevice()
            }
        }
    }

    private fun routeAudio(type: AudioDeviceType) {
        val selectedDevice = createAudioDevice(type)
        // Posted before the focus and finished checks, so observers see the selection even when
        // hardware routing is skipped. focusState must hold a value here.
        activeDeviceLiveData.postValue(selectedDevice)
        if (!audioStreamManager.focusState.value!!) {
            return
        }
        if (callState == CallState.FINISHED) {
            return
        }
        val audioManager = audioStreamManager.audioManager
        when (type) {
            // Handset and headphones share one path. When a wired headset is present, the posted
            // device is replaced with HEADPHONES, so choosing HANDSET reports HEADPHONES.
            AudioDeviceType.HANDSET, AudioDeviceType.HEADPHONES -> {
                if (audioStreamManager.hasWiredHeadset()) {
                    activeDeviceLiveData.postValue(createAudioDevice(AudioDeviceType.HEADPHONES))
                }
                audioStreamManager.setAudioMode(AudioManager.MODE_IN_COMMUNICATION)
                bluetoothUtil.stopProfiles()
                if (audioManager.isSpeakerphoneOn) {
                    audioManager.isSpeakerphoneOn = false
                }
            }
            AudioDeviceType.SPEAKER -> {
                audioStreamManager.setAudioMode(AudioManager.MODE_IN_COMMUNICATION)
                bluetoothUtil.stopProfiles()
                if (!audioManager.isSpeakerphoneOn) {
                    audioManager.isSpeakerphoneOn = true
                }
            }
            // The speaker is switched off first. A HEADSET profile gets communication mode with
            // SCO enabled, and A2DP gets normal mode. With no active wrapper, only the speaker
            // change happens.
            AudioDeviceType.BLUETOOTH -> {
                if (audioManager.isSpeakerphoneOn) {
                    audioManager.isSpeakerphoneOn = false
                }
                val wrapper = bluetoothUtil.activeProfileWrapper()
                if (wrapper?.profileType() == BluetoothProfile.HEADSET) {
                    audioStreamManager.setAudioMode(AudioManager.MODE_IN_COMMUNICATION)
                    bluetoothUtil.setScoEnabled(true)
                } else if (bluetoothUtil.activeProfileWrapper()?.profileType() == BluetoothProfile.A2DP) {
                    audioStreamManager.setAudioMode(AudioManager.MODE_NORMAL)
                }
            }
        }
    }

    private fun selectDefaultDevice() {
        val wrapper = bluetoothUtil.activeProfileWrapper()
        // The order sets the preference: an active Bluetooth wrapper with a connected device beats
        // a plugged-in wired headset, and the speaker, not the handset, is the final fallback.
        val saved: AudioDeviceType = when {
            wrapper?.connectedDevice != null -> {
                AudioDeviceType.BLUETOOTH
            }
            audioStreamManager.hasWiredHeadset() -> {
                AudioDeviceType.HEADPHONES
            }
            else -> {
                AudioDeviceType.SPEAKER
            }
        }
        routeAudio(saved)
    }
}
