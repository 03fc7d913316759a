/*
 * Fits the A2DP profile to the shared wrapper: it has no audio start or stop step, and a device
 * counts as active while A2DP is playing to it.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context

class BluetoothA2dpWrapper(
    context: Context,
    private val a2dpProfile: BluetoothA2dp,
    utility: BluetoothUtil
) : BaseBluetoothProfileWrapper(context, a2dpProfile, utility) {

    /**
     * Selection runs here rather than in the base constructor because isDeviceActive reads
     * a2dpProfile, which is assigned only after the base class initialises.
     */
    init {
        selectConnectedDevice()
    }

    override fun startAudio() {
        // no-op
    }

    override fun stopAudio() {
        // no-op
    }

    override fun profileType(): Int {
        return BluetoothProfile.A2DP
    }

    override fun isDeviceActive(device: BluetoothDevice?): Boolean {
        return device != null && a2dpProfile.isA2dpPlaying(device)
    }

}
