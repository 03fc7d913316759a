/*
 * Permission-guarded query of whether A2DP audio is currently streaming to one device, run through
 * BluetoothConnectAction. It returns the platform's Boolean unchanged.
 */
package net.evvotec.sip.utils.io.bluetooth

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import androidx.annotation.RequiresPermission
import net.evvotec.sip.utils.permissions.BluetoothConnectAction

class IsA2dpPlaingAction(private val bluetoothHeadset: BluetoothA2dp, private val device: BluetoothDevice) :
    BluetoothConnectAction<Boolean> {
    /**
     * This path is annotated as needing BLUETOOTH_CONNECT, a permission that exists only from
     * Android 12 (API 31).
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    override fun runOnAndroid31(): Boolean {
        return bluetoothHeadset.isA2dpPlaying(device)
    }

    /**
     * Same platform call without the permission annotation, and with deprecation warnings
     * suppressed.
     */
    @Suppress("Deprecation")
    override fun runFallback(): Boolean {
        return bluetoothHeadset.isA2dpPlaying(device)
    }
}
