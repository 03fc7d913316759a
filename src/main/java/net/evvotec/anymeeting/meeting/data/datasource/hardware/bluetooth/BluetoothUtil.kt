package net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import net.evvotec.anymeeting.meeting.data.datasource.calls.CallConnectionOld
import net.evvotec.logger.LoggerFactory

/**
 * Holds one wrapper per connected Bluetooth profile proxy (headset and A2DP), routes call audio to
 * the active one and drives the wrappers' reconnect retries (counted in reconnectAttempts).
 */
class BluetoothUtil(
    val context: Context,
    val audioManager: AudioManager
) : BluetoothProfile.ServiceListener, BaseBluetoothProfileWrapper.ICallback {

    interface BluetoothStateListener {
        fun onBluetoothStateChange(connected: Boolean)
    }

    private val logger = LoggerFactory.createLogger("BluetoothUtil", "Service call connection")

    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /** The SCO settings come from the AudioManager (isBluetoothScoAvailableOffCall). */
    val scoConfig: AudioManager get() = audioManager

    val profileWrappers: MutableList<BaseBluetoothProfileWrapper> = mutableListOf()

    var stateListener: BluetoothStateListener? = null

    /** The pre-S call connection (the state listener), told when a profile gives up retrying. */
    val callConnection: CallConnectionOld?
        get() = stateListener as? CallConnectionOld

    /** True while audio is meant to go over Bluetooth, so a dropped profile is retried. */
    var isActive = false

    var reconnectAttempts = 0

    /**
     * A connect asks the adapter for the profile's proxy again, so its wrapper is rebuilt with the
     * current devices; a disconnect drops the device and reselects.
     */
    val bluetoothConnectReceiver: BluetoothConnectBroadcastReceiver =
        object : BluetoothConnectBroadcastReceiver() {
            override fun onProfileStateChanged(profile: Int, connected: Boolean, device: BluetoothDevice?) {
                logger.d("profile $profile connected: $connected")
                if (connected) {
                    try {
                        bluetoothAdapter?.getProfileProxy(context, this@BluetoothUtil, profile)
                    } catch (e: Exception) {
                        logger.w("profile proxy not requested", e)
                    }
                } else {
                    getProfileWrapper(profile)?.let { wrapper ->
                        synchronized(wrapper) {
                            if (wrapper.connectedDevice == device) {
                                wrapper.connectedDevice = null
                            }
                        }
                    }
                    notifyState()
                }
            }
        }

    val isBluetoothActive: Boolean
        get() = activeProfileWrapper() != null

    /**
     * A receiver already marked connected is skipped, so repeated calls register it once.
     */
    fun registerReceiver(receiver: BluetoothConnectBroadcastReceiver) {
        if (!receiver.isConnected) {
            try {
                context.registerReceiver(receiver, IntentFilter().apply {
                    addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                    addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                    addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                })
                receiver.isConnected = true
            } catch (e: Exception) {
                logger.w("bluetooth receiver not registered", e)
            }
        }
    }

    fun getProfileWrapper(profile: Int): BaseBluetoothProfileWrapper? = synchronized(profileWrappers) {
        profileWrappers.firstOrNull { it.profileType() == profile }
    }

    /**
     * The headset profile with a device first (it carries call audio over SCO), then A2DP.
     */
    fun activeProfileWrapper(): BaseBluetoothProfileWrapper? =
        getProfileWrapper(BluetoothProfile.HEADSET)?.takeIf { it.connectedDevice != null }
            ?: getProfileWrapper(BluetoothProfile.A2DP)?.takeIf { it.connectedDevice != null }

    fun setScoEnabled(enabled: Boolean) {
        if (enabled) {
            reconnect(true)
        } else {
            stopProfiles()
        }
    }

    /**
     * resetAttempts restarts the retry budget. Exceptions from starting are logged, not thrown.
     */
    fun reconnect(resetAttempts: Boolean) {
        if (resetAttempts) {
            reconnectAttempts = 0
        }
        isActive = true
        activeProfileWrapper()?.let { wrapper ->
            logger.d("Reconnect attempt ${reconnectAttempts}")
            try {
                wrapper.startProfile(audioManager)
            } catch (e: Exception) {
                logger.w("bluetooth profile not started", e)
            }
        }
    }

    /**
     * isActive is cleared first, so the stops start no retry.
     */
    fun stopProfiles() {
        isActive = false
        reconnectAttempts = 0
        synchronized(profileWrappers) {
            profileWrappers.forEach { it.stopProfile(audioManager, false) }
        }
    }

    /**
     * One wrapper per profile type: a new proxy replaces the previous wrapper of its type.
     */
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        val wrapper = when (profile) {
            BluetoothProfile.HEADSET -> BluetoothHeadsetWrapper(context, proxy as BluetoothHeadset, this)
            BluetoothProfile.A2DP -> BluetoothA2dpWrapper(context, proxy as BluetoothA2dp, this)
            else -> null
        } ?: return
        synchronized(profileWrappers) {
            profileWrappers.removeAll { it.profileType() == profile }
            profileWrappers.add(wrapper)
        }
        notifyState()
    }

    override fun onServiceDisconnected(profile: Int) {
        getProfileWrapper(profile)?.let { wrapper ->
            wrapper.stopProfile(audioManager, false)
            synchronized(profileWrappers) {
                profileWrappers.remove(wrapper)
            }
        }
        notifyState()
    }

    private fun notifyState() {
        stateListener?.onBluetoothStateChange(isBluetoothActive)
    }
}
