/*
 * Owns at most one call connection and mirrors its current audio device into a LiveData. connect
 * builds a connection type that depends on the SDK level and installs it through
 * setCallConnection, which detaches the previous connection's listener and LiveData source and
 * marks the new one ACTIVE. destroy uninstalls the connection, then sets it FINISHED and releases
 * it. Device listing and selection go through the current connection: with no connection, listing
 * returns empty and selection does nothing. getAudioDevice then falls back to the last mirrored
 * value.
 */
package net.evvotec.anymeeting.meeting.data.repository

import android.media.AudioManager
import android.os.Build
import android.telecom.CallAudioState
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.postAddSource
import net.evvotec.anymeeting.extensions.livedata.postRemoveSource
import net.evvotec.anymeeting.meeting.data.datasource.calls.BaseCallConnection
import net.evvotec.anymeeting.meeting.data.datasource.calls.CallConnectionOld
import net.evvotec.anymeeting.meeting.data.datasource.calls.CallConnectionS
import net.evvotec.anymeeting.meeting.data.datasource.hardware.AudioStreamManager
import net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth.BluetoothUtil
import net.evvotec.anymeeting.meeting.data.datasource.hardware.wired.WiredHeadphonesUtil
import net.evvotec.anymeeting.meeting.data.model.mapper.HardwareDataMapper
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.model.conference.CallState
import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionRepository
import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionStateListener

class CallConnectionRepository(
    private val audioStreamManager: AudioStreamManager,
    private val bluetoothUtil: BluetoothUtil,
    private val wiredHeadphonesUtil: WiredHeadphonesUtil,
    private val audioManager: AudioManager,
    private val mapper: HardwareDataMapper
) : ICallConnectionRepository {

    /**
     * Starts as HANDSET so observers and getAudioDevice have a value before any connection exists.
     */
    private val audioDeviceLiveData = MediatorLiveData<AudioDevice>().apply {
        value = AudioDevice(AudioDeviceType.HANDSET, null, null)
    }
    /**
     * Null before connect and after destroy.
     */
    private var callConnection: BaseCallConnection? = null

    override fun getConnectionState(): MediatorLiveData<AudioDevice> = audioDeviceLiveData

    override fun connect(meetingCode: String, stateListener: ICallConnectionStateListener) {
        // Android S and later use the variant that also takes AudioManager.
        val callConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CallConnectionS(wiredHeadphonesUtil, bluetoothUtil, audioManager, audioStreamManager)
        } else {
            CallConnectionOld(wiredHeadphonesUtil, bluetoothUtil, audioStreamManager)
        }.apply {
            // The listener is attached before setCallConnection marks the connection ACTIVE.
            callStateListener  = stateListener
        }
        setCallConnection(callConnection)
    }

    override fun disconnect() {
        // Only unmutes the microphone; the connection stays installed until destroy.
        audioManager.isMicrophoneMute = false
    }

    override fun reconnect() = audioStreamManager.audioFocusMonitor.run {
        // Focus is requested again only while monitoring and after a full AUDIOFOCUS_LOSS; any
        // other focus state is left alone.
        if (isMonitoring && focusState == AudioManager.AUDIOFOCUS_LOSS) {
            requestAudioFocus()
        }
    }

    override fun releaseAudioFocus() = audioStreamManager.audioFocusMonitor.releaseAudioFocus()

    override fun destroy() {
        callConnection?.let { callConnection ->
            setCallConnection(null)
            callConnection.logger.d("onDestroy ${callConnection.callState}")
            callConnection.setCallState(CallState.FINISHED)
            callConnection.release()
        }
    }

    override fun getAudioDevices(): List<AudioDevice> =
        callConnection?.let { connection ->
            val hasHeadphones = audioStreamManager.hasWiredHeadset()
            val audioRoutes = connection.getAudioRoutes()
            val bluetoothDevices = connection.getAvailableDevices()
            val devices = ArrayList<AudioDevice>()
            // Plugged-in headphones take the place of the handset
            if ((audioRoutes and CallAudioState.ROUTE_WIRED_HEADSET) > 0 && hasHeadphones) {
                devices.add(AudioDevice(AudioDeviceType.HEADPHONES, null, null))
            } else if ((audioRoutes and CallAudioState.ROUTE_EARPIECE) > 0) {
                devices.add(AudioDevice(AudioDeviceType.HANDSET, null, null))
            }
            if ((audioRoutes and CallAudioState.ROUTE_SPEAKER) > 0) {
                devices.add(AudioDevice(AudioDeviceType.SPEAKER, null, null))
            }
            if ((audioRoutes and CallAudioState.ROUTE_BLUETOOTH) > 0) {
                // A Bluetooth route with no known devices yields one unnamed entry; otherwise
                // there is one entry per device, with its name and address.
                if (bluetoothDevices.isEmpty()) {
                    devices.add(AudioDevice(AudioDeviceType.BLUETOOTH, null, null))
                } else {
                    for (device in bluetoothDevices) {
                        devices.add(AudioDevice(AudioDeviceType.BLUETOOTH, device.name, device.address))
                    }
                }
            }
            devices
        }.orEmpty()

    override fun setAudioDevice(device: AudioDevice) {
        // Ignored when no connection is installed.
        callConnection?.applyAudioDevice(device.type, device.name, device.identifier)
    }

    /**
     * Prefers the connection's live device and falls back to the last mirrored value, which is
     * HANDSET if none was ever posted.
     */
    override fun getAudioDevice(): AudioDevice? = callConnection?.getCurrentDevice() ?: audioDeviceLiveData.value

    private fun setCallConnection(callConnection: BaseCallConnection?) {
        // The old source is removed before the new one is added, so only one connection feeds
        // audioDeviceLiveData.
        this.callConnection?.let { oldCallConnection ->
            oldCallConnection.callStateListener = null
            audioDeviceLiveData.postRemoveSource(oldCallConnection.deviceLiveData)
        }
        callConnection?.let { newCallConnection ->
            audioDeviceLiveData.postAddSource(newCallConnection.deviceLiveData) {
                audioDeviceLiveData.value = it
            }
            newCallConnection.setCallState(CallState.ACTIVE)
        }
        // Assigned last, after the old connection is detached and the new one is wired up.
        this.callConnection = callConnection
    }
}
