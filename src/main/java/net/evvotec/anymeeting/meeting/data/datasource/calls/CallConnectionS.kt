/*
 * Routes call audio on API 31 and later by choosing a device from AudioManager's available
 * communication devices, setting it as the communication device while audio focus is held, and
 * posting the choice to live data. Four arrays group AudioDeviceInfo types, and the same groups
 * build the CallAudioState route bitmask and pick a target for each AudioDeviceType. setCallState
 * drives the lifecycle: ACTIVE switches to communication mode, registers the wired and Bluetooth
 * receivers and applies the current type, while any other state restores normal mode and
 * unregisters them. Both receivers re-apply the selected type through one debounced coroutine job,
 * which release cancels.
 */
package net.evvotec.anymeeting.meeting.data.datasource.calls

import android.annotation.TargetApi
import android.bluetooth.BluetoothDevice
import android.media.AudioDeviceInfo
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
import android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
import android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
import android.media.AudioDeviceInfo.TYPE_LINE_ANALOG
import android.media.AudioDeviceInfo.TYPE_USB_HEADSET
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET
import android.media.AudioManager
import android.telecom.CallAudioState.ROUTE_BLUETOOTH
import android.telecom.CallAudioState.ROUTE_EARPIECE
import android.telecom.CallAudioState.ROUTE_SPEAKER
import android.telecom.CallAudioState.ROUTE_WIRED_HEADSET
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.meeting.data.datasource.hardware.AudioStreamManager
import net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth.BluetoothConnectBroadcastReceiver
import net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth.BluetoothUtil
import net.evvotec.anymeeting.meeting.data.datasource.hardware.wired.WiredHeadphonesConnectBroadcastReceiver
import net.evvotec.anymeeting.meeting.data.datasource.hardware.wired.WiredHeadphonesUtil
import net.evvotec.anymeeting.meeting.data.model.hardware.BtDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.model.conference.CallState
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

/**
 * Call connections are used to manage audio during the call.
 * It holds the routing and the supported devices.
 */
@TargetApi(31)
class CallConnectionS(
    private val wiredHeadphonesUtil: WiredHeadphonesUtil,
    private val bluetoothUtil: BluetoothUtil,
    private val audioManager: AudioManager,
    private val audioStreamManager: AudioStreamManager,
) : BaseCallConnection(audioStreamManager) {
    override val logger: AppLogger = LoggerFactory.createLogger("CallConnectionS", "Service call connection")

    /**
     * Plugging in always re-applies the selected type. Unplugging re-applies only when the
     * published device is HEADPHONES, so removing a headset leaves speaker or Bluetooth routing
     * alone.
     */
    private val wiredHeadPhonesConnectReceiver: WiredHeadphonesConnectBroadcastReceiver =
        object : WiredHeadphonesConnectBroadcastReceiver() {
            override fun onHeadsetStateChanged(pluggedIn: Boolean) {
                if (pluggedIn) {
                    setAudioDeviceWithDelay()
                } else {
                    if (deviceLiveData.value?.type == AudioDeviceType.HEADPHONES) {
                        setAudioDeviceWithDelay()
                    }
                }
            }
        }

    /**
     * A connect event re-applies only when the published device is not already Bluetooth. A
     * disconnect event re-applies only when it is, so unrelated profile changes leave the current
     * route alone.
     */
    private val connectionReceiver =
        object : BluetoothConnectBroadcastReceiver() {
            override fun onProfileStateChanged(profile: Int, connected: Boolean, device: BluetoothDevice?) {
                val activeDevice = deviceLiveData.value
                if (connected) {
                    if (activeDevice?.type == AudioDeviceType.BLUETOOTH) {
                        return
                    }
                    setAudioDeviceWithDelay()
                } else {
                    if (activeDevice?.type != AudioDeviceType.BLUETOOTH) {
                        return
                    }
                    setAudioDeviceWithDelay()
                }
            }
        }

    private val earpieceTypes = arrayOf(
        TYPE_BUILTIN_EARPIECE
    )

    private val speakerTypes = arrayOf(
        TYPE_BUILTIN_SPEAKER,
    )

    /**
     * USB headsets and analog line devices count as headphones, so they map to HEADPHONES and
     * ROUTE_WIRED_HEADSET just like wired jacks.
     */
    private val headphoneTypes = arrayOf(
        TYPE_WIRED_HEADSET,
        TYPE_WIRED_HEADPHONES,
        TYPE_USB_HEADSET,
        TYPE_LINE_ANALOG
    )

    /**
     * A2DP and SCO entries both count as Bluetooth, both for the route bit and for device
     * selection.
     */
    private val bluetoothTypes = arrayOf(
        TYPE_BLUETOOTH_A2DP,
        TYPE_BLUETOOTH_SCO
    )

    /**
     * Holds the pending debounced apply, and each new device event replaces it.
     */
    private var audioDeviceJob: Job? = null

    /**
     * Both checks look for an A2DP or SCO entry in the same availableCommunicationDevices list, so
     * they agree unless that list changes between the two reads.
     */
    override val isBluetoothConnected: Boolean
        get() = (getAudioRoutes() and ROUTE_BLUETOOTH) > 0 && getAvailableDevices().isNotEmpty()

    /**
     * Cancelling first makes a burst of broadcasts produce one apply. For events at 0, 100 and 200
     * ms, only the last job survives and it applies at 700 ms.
     */
    private fun setAudioDeviceWithDelay() {
        audioDeviceJob?.cancel()
        audioDeviceJob = scope.launch {
            delay(500L) // Debounce delay to handle rapid device changes
            // Passing no name or id makes a Bluetooth selection fall back to the first available
            // Bluetooth device.
            applyAudioDevice(audioDeviceType, null, null)
        }
    }

    /**
     * Returns the first match in the order AudioManager lists the devices, so with two headsets
     * the earlier one wins.
     */
    private fun findDeviceByTypes(devices: List<AudioDeviceInfo>, types: Array<Int>): AudioDeviceInfo? {
        return devices.firstOrNull { it.type in types }
    }

    private fun filterDevicesByTypes(devices: List<AudioDeviceInfo>, types: Array<Int>): List<AudioDeviceInfo> {
        return devices.filter { it.type in types }
    }

    /**
     * Any type outside the three groups becomes HANDSET, and that includes the built-in earpiece.
     * Reading the device also publishes it as a side effect.
     */
    override fun getCurrentDevice(): AudioDevice? {
        val communicationDevice = audioManager.communicationDevice ?: return null
        
        val deviceType = when (communicationDevice.type) {
            in headphoneTypes -> AudioDeviceType.HEADPHONES
            in speakerTypes -> AudioDeviceType.SPEAKER
            in bluetoothTypes -> AudioDeviceType.BLUETOOTH
            else -> AudioDeviceType.HANDSET
        }
        
        val updatedDevice = AudioDevice(
            type = deviceType,
            name = communicationDevice.productName.toString(),
            identifier = communicationDevice.address
        )
        // postValue delivers on the main thread later, so observers may see the value after this
        // method returns.
        activeDeviceLiveData.postValue(updatedDevice)
        return updatedDevice
    }

    /**
     * Cancelling the job stops a pending debounce from applying a device after the connection is
     * released.
     */
    override fun release() {
        super.release()
        audioDeviceJob?.cancel()
    }

    /**
     * Each group that has at least one entry sets its bit. For example, an earpiece, a speaker and
     * an SCO headset give ROUTE_EARPIECE or ROUTE_SPEAKER or ROUTE_BLUETOOTH.
     */
    override fun getAudioRoutes(): Int {
            val devices = audioManager.availableCommunicationDevices
            var routes = 0
            
            if (findDeviceByTypes(devices, headphoneTypes) != null) {
                routes = routes or ROUTE_WIRED_HEADSET
            }
            if (findDeviceByTypes(devices, earpieceTypes) != null) {
                routes = routes or ROUTE_EARPIECE
            }
            if (findDeviceByTypes(devices, speakerTypes) != null) {
                routes = routes or ROUTE_SPEAKER
            }
            if (findDeviceByTypes(devices, bluetoothTypes) != null) {
                routes = routes or ROUTE_BLUETOOTH
            }
            return routes
        }

    override fun getAvailableDevices(): Collection<BtDevice> {
        val devices = audioManager.availableCommunicationDevices
        val bluetoothDevices = filterDevicesByTypes(devices, bluetoothTypes)
        // Each Bluetooth entry becomes a BtDevice built from its product name and address.
        val result = bluetoothDevices.map { BtDevice(it.productName.toString(), it.address) }
        logger.d("getSupportedBluetoothDevices: meeting state=$callState, devices=[${result.joinToString(", ")}]")
        return result
    }

    /**
     * When no device matches the requested type, the method does nothing: it changes no route and
     * publishes nothing.
     */
    override fun applyAudioDevice(deviceType: AudioDeviceType, deviceName: String?, deviceId: String?) {
        val devices = audioManager.availableCommunicationDevices
        val targetDevice = when (deviceType) {
            AudioDeviceType.BLUETOOTH -> {
                // With an id, only an exact address match is used, and an unknown id leaves
                // routing unchanged.
                if (deviceId != null) {
                    filterDevicesByTypes(devices, bluetoothTypes).firstOrNull { it.address == deviceId }
                } else {
                    filterDevicesByTypes(devices, bluetoothTypes).firstOrNull()
                }
            }
            AudioDeviceType.HEADPHONES -> {
                // Without a wired or USB device this falls back to the earpiece, but the published
                // type still reads HEADPHONES.
                findDeviceByTypes(devices, headphoneTypes) ?: findDeviceByTypes(devices, earpieceTypes)
            }
            AudioDeviceType.HANDSET -> findDeviceByTypes(devices, earpieceTypes)
            AudioDeviceType.SPEAKER -> findDeviceByTypes(devices, speakerTypes)
        }

        targetDevice?.let {
            // Without audio focus the system route is left as it is, yet the live data is still
            // updated to show the selection.
            if (audioStreamManager.focusState.value) {
                audioManager.setCommunicationDevice(it)
            }
            val updatedDevice = AudioDevice(
                type = deviceType,
                name = it.productName.toString(),
                identifier = it.address
            )
            activeDeviceLiveData.postValue(updatedDevice)
        }
    }

    override fun setCallState(callState: CallState) {
        super.setCallState(callState)
        when (callState) {
            CallState.ACTIVE -> {
                // Communication mode is set before the receivers are registered and the device is
                // applied, so the first apply runs in call mode.
                audioStreamManager.setAudioMode(AudioManager.MODE_IN_COMMUNICATION)
                wiredHeadphonesUtil.registerReceiver(wiredHeadPhonesConnectReceiver)
                bluetoothUtil.registerReceiver(connectionReceiver)
                // Applies the current selection once at call start, since the receivers only react
                // to later changes.
                applyAudioDevice(audioDeviceType, null, null)
            }
            else -> {
                audioStreamManager.setAudioMode(AudioManager.MODE_NORMAL)
                // Unregistering is guarded by the flag because Android throws when unregistering a
                // receiver that is not registered. Resetting the flag lets a later ACTIVE state
                // register it again.
                if (wiredHeadPhonesConnectReceiver.registered) {
                    wiredHeadphonesUtil.context.unregisterReceiver(wiredHeadPhonesConnectReceiver)
                    wiredHeadPhonesConnectReceiver.registered = false
                }
                // isConnected serves as the registration flag for the Bluetooth receiver.
                if (connectionReceiver.isConnected) {
                    bluetoothUtil.context.unregisterReceiver(connectionReceiver)
                    connectionReceiver.isConnected = false
                }
            }
        }
    }
}
