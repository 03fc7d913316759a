/*
 * Asks a Bluetooth headset to stop voice recognition on one device through BluetoothConnectAction.
 * The Boolean result reports whether the platform accepted the request.
 */
package net.evvotec.sip.utils.io.bluetooth

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import androidx.annotation.RequiresPermission
import net.evvotec.sip.utils.permissions.BluetoothConnectAction

class StopVoiceRecognitionAction(private val bluetoothHeadset : BluetoothHeadset,
                                 private val device: BluetoothDevice) : BluetoothConnectAction<Boolean> {
    /**
     * This path is annotated as needing BLUETOOTH_CONNECT, a permission that exists only from
     * Android 12 (API 31).
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    override fun runOnAndroid31() : Boolean {
        return bluetoothHeadset.stopVoiceRecognition(device)
    }

    /**
     * Same request without the permission annotation, and with deprecation warnings suppressed.
     */
    @Suppress("Deprecation")
    override fun runFallback() : Boolean {
        return bluetoothHeadset.stopVoiceRecognition(device)
    }
}
