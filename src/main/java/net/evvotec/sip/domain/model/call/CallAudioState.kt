/*
 * Serializable snapshot of call audio: route, mute flag, Bluetooth device list, wired-device flag
 * and route mask.
 */
package net.evvotec.sip.domain.model.call

import java.io.Serializable

data class CallAudioState(
    val route: Int,
    val isMuted: Boolean,
    val bluetoothDevices: Collection<BluetoothDeviceInfo?>?,
    val isWiredDeviceOn: Boolean,
    val routeMask: Int,
) : Serializable {
    companion object
}
