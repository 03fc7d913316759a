/*
 * Shared lifecycle for a Bluetooth audio profile. At construction it snapshots the profile's
 * connected non-wearable devices, and subclasses call selectConnectedDevice to pick one.
 * startProfile registers a receiver for audio state and starts a timer that keeps calling
 * startAudio until a connected state arrives; stopProfile undoes both. Failed connections go to
 * handleDisconnect, which restarts the profile through BluetoothUtil twice and then asks the call
 * connection to reroute.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.CountDownTimer
import net.evvotec.logger.LoggerFactory

abstract class BaseBluetoothProfileWrapper(
    protected val context: Context,
    btProfile: BluetoothProfile,
    private val bluetoothUtil: BluetoothUtil
) {

    private val logger =
        LoggerFactory.createLogger("BaseBluetoothProfileWrapper", "UI")

    /**
     * Taken once at construction and filtered by deviceFilter; insertion order is kept, so
     * selection prefers earlier devices.
     */
    protected val connectedDevices: LinkedHashSet<BluetoothDevice> = btProfile.connectedDevices
        .filter(deviceFilter)
        .toCollection(LinkedHashSet())

    var connectedDevice: BluetoothDevice? = null
    private val audioStateReceiver = AudioStateBroadcast()
    private var receiverRegistered = false
    /**
     * True while the timer is trying to start audio; it prevents a second timer start and makes a
     * disconnected event wait for the timer instead of counting as a failure.
     */
    var connectPending = false

    /**
     * Ticks about once a second for five seconds, and each tick retries startAudio while a
     * connection is pending; if no connected state arrives first, onFinish reports a failed
     * connection.
     */
    private val connectRetryTimer: CountDownTimer = object : CountDownTimer(5000L, 1000L) {
        override fun onFinish() {
            connectPending = false
            handleDisconnect(false)
        }

        override fun onTick(millisUntilFinished: Long) {
            if (connectPending) {
                try {
                    startAudio()
                } catch (e: NullPointerException) {
                    cancel()
                    connectPending = false
                    bluetoothUtil.callConnection?.refreshBluetoothRouting()
                } catch (e: SecurityException) {
                    cancel()
                    connectPending = false
                }
            }
        }
    }

    protected abstract fun startAudio()
    protected abstract fun stopAudio()
    abstract fun profileType(): Int
    protected abstract fun isDeviceActive(device: BluetoothDevice?): Boolean

    /**
     * Does nothing when connected is true or BluetoothUtil is inactive. The post-increment counts
     * every failure: at reconnectAttempts 0 and 1 the profile is stopped and reconnected, and from
     * 2 on, routing is refreshed instead.
     */
    protected fun handleDisconnect(connected: Boolean) {
        val profile = profileType()
        // retry a couple of times by restarting the profile, then let the call connection reroute
        if (!connected && bluetoothUtil.isActive) {
            if (bluetoothUtil.reconnectAttempts++ < 2) {
                // Passing false keeps stopProfile from calling handleDisconnect again.
                bluetoothUtil.getProfileWrapper(profile)?.stopProfile(bluetoothUtil.audioManager, false)
                bluetoothUtil.reconnect(false)
            } else {
                bluetoothUtil.callConnection?.refreshBluetoothRouting()
            }
        }
    }

    open fun startProfile(audioManager: AudioManager) {
        // The flag ensures registration happens once, and stopProfile uses the same flag so it
        // never unregisters a receiver that isn't registered.
        if (!receiverRegistered) {
            context.registerReceiver(
                audioStateReceiver,
                IntentFilter().apply {
                    addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                    addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                }
            )
            receiverRegistered = true
            audioStateReceiver.isAudiiConnected = false
        }
        // Retrying starts only if a device was selected and no attempt is already running.
        if (connectedDevice != null && !connectPending) {
            connectPending = true
            connectRetryTimer.start()
        }
    }

    open fun stopProfile(audioManager: AudioManager, handleDisconnect: Boolean) {
        if (receiverRegistered) {
            context.unregisterReceiver(audioStateReceiver)
            receiverRegistered = false
            audioStateReceiver.isAudiiConnected = false
        }

        if (connectPending) {
            connectRetryTimer.cancel()
        }

        stopAudio()
        connectPending = false
        if (handleDisconnect) {
            handleDisconnect(false)
        }
    }

    @Synchronized
    fun selectConnectedDevice() {
        connectedDevice = null
        if (connectedDevices.size > 0) {
            for (btDevice: BluetoothDevice in connectedDevices) {
                connectedDevice = btDevice
                if (isDeviceActive(btDevice)) {
                    break
                }
            }
        }
    }

    override fun toString(): String {
        return "Profile: ${
            when (profileType()) {
                BluetoothProfile.HEADSET -> "Headset"
                BluetoothProfile.A2DP -> "A2dp"
                else -> "Unknown"
            }
        }, has device: ${connectedDevice != null}, is started:false"
    }

    /**
     * Both profile actions are registered, so each instance discards the action that isn't its
     * own.
     */
    inner class AudioStateBroadcast : BroadcastReceiver() {

        internal var isAudiiConnected = false

        override fun onReceive(context: Context, intent: Intent?) {
            intent?.action?.let {
                if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED == it || BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED == it) {
                    val ownAction = if (profileType() == BluetoothProfile.A2DP) BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED else BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED
                    if (it != ownAction) return
                    val eventDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // Events with no device, or events arriving before a device is selected, pass
                    // this check.
                    if (eventDevice != null && connectedDevice != null && eventDevice != connectedDevice) return
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 10)
                    logger.d("Bluetooth device state: $state")
                    when (state) {
                        BluetoothHeadset.STATE_AUDIO_CONNECTING, BluetoothProfile.STATE_CONNECTING -> isAudiiConnected = false
                        BluetoothHeadset.STATE_AUDIO_CONNECTED, BluetoothProfile.STATE_CONNECTED -> {
                            connectRetryTimer.cancel()
                            isAudiiConnected = true
                            connectPending = false
                            handleDisconnect(true)
                        }
                        BluetoothProfile.STATE_DISCONNECTING -> {
                            isAudiiConnected = false
                        }
                        BluetoothHeadset.STATE_AUDIO_DISCONNECTED, BluetoothProfile.STATE_DISCONNECTED -> {
                            isAudiiConnected = false
                            // A disconnect during a pending attempt is left to the timer, whose
                            // onFinish reports the failure.
                            if (!connectPending) {
                                handleDisconnect(false)
                            }
                        }
                    }
                }
            }
        }
    }

    interface ICallback

    companion object {
        // skips wearable devices
        private val deviceFilter: (BluetoothDevice) -> Boolean = { device ->
            device.bluetoothClass == null || device.bluetoothClass.majorDeviceClass != BluetoothClass.Device.Major.WEARABLE
        }
    }

}
