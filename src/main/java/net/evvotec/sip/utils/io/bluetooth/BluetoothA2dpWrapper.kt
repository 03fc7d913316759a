/*
 * Adapts an A2DP profile proxy to the base Bluetooth wrapper. It accepts a device only while A2DP
 * audio is playing to it, checked through a permission-guarded action, and does nothing on connect
 * or reset.
 */
package net.evvotec.sip.utils.io.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import net.evvotec.sip.utils.permissions.PermissionsManager

class BluetoothA2dpWrapper(
    private val context: Context,
    private val permissionManager: PermissionsManager,
    proxy: BluetoothProfile?,
    util: BluetoothUtil? = null
) : BaseBluetoothProfileWrapper(context, permissionManager, proxy, util) {

    /**
     * Null when no proxy is given. A non-null proxy that is not a BluetoothA2dp throws
     * ClassCastException here.
     */
    private val a2dp: BluetoothA2dp? = proxy as BluetoothA2dp?

    override fun connectDevice() {
        // do nothing
    }

    override fun resetDevice() {
        // do nothing
    }

    override fun getProfileType(): Int =
        BluetoothProfile.A2DP

    /**
     * A null result from runBluetoothConnect counts as not accepted.
     */
    override fun acceptDevice(device: BluetoothDevice?): Boolean {
        return a2dp != null && device != null && IsA2dpPlaingAction(a2dp, device).runBluetoothConnect(
            context,
            permissionManager
        ) ?: false
    }
}
