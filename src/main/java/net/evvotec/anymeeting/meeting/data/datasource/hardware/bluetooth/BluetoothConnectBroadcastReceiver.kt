/*
 * Turns adapter and profile connection broadcasts into one onProfileStateChanged callback for
 * subclasses, tagging each event with the profile it concerns.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import net.evvotec.logger.LoggerFactory

abstract class BluetoothConnectBroadcastReceiver : BroadcastReceiver() {

    private val logger =
        LoggerFactory.createLogger(
            "BluetoothConnectBroadcastReceiver",
            "UI"
        )

    var isConnected: Boolean = false

    protected abstract fun onProfileStateChanged(profile: Int, connected: Boolean, device: BluetoothDevice?)

    override fun onReceive(context: Context, intent: Intent?) {
        val device = intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // Computed before the action is checked. A null intent yields null, which never equals
        // STATE_CONNECTED, so connected is false; device is null when the extra is absent.
        val connected = intent?.getIntExtra(BluetoothProfile.EXTRA_STATE, 0) == BluetoothProfile.STATE_CONNECTED

        when (intent?.action) {
            // Adapter state changes are reported as the headset profile using the same EXTRA_STATE
            // comparison; actions not listed here are ignored.
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                onProfileStateChanged(BluetoothProfile.HEADSET, connected, device)
            }
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                onProfileStateChanged(BluetoothProfile.HEADSET, connected, device)
            }
            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                onProfileStateChanged(BluetoothProfile.A2DP, connected, device)
            }
        }
    }

}
