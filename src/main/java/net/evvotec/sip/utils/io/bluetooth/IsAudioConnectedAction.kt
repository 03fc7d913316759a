/*
 * Permission-guarded check of whether a headset has an active SCO audio connection to one device,
 * run through BluetoothConnectAction. Both paths make the same call and return its result.
 */
package net.evvotec.sip.utils.io.bluetooth

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import androidx.annotation.RequiresPermission
import net.evvotec.sip.utils.permissions.BluetoothConnectAction

class IsAudioConnectedAction(
    private val bluetoothHeadset : BluetoothHeadset,
    private val device: BluetoothDevice
) :
    BluetoothConnectAction<Boolean> {
    /**
     * This path is annotated as needing BLUETOOTH_CONNECT, a permission that exists only from
     * Android 12 (API 31).
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    override fun runOnAndroid31() : Boolean {
        return bluetoothHeadset.isAudioConnected(device)
    }

    /**
     * Identical call, with deprecation warnings suppressed and no permission annotation.
     */
    @Suppress("Deprecation")
    override fun runFallback() : Boolean {
        return bluetoothHeadset.isAudioConnected(device)
    }
}
