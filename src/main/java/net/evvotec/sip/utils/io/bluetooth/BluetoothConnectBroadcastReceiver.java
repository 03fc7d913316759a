/*
 * Turns system connection-state broadcasts for the headset and A2DP profiles into
 * onConnectionStateChanged calls. Each call carries the profile type (1 headset, 2 A2DP), a
 * connected flag and the device from the intent, and any other action, a null intent or a null
 * action gives no call.
 */
package net.evvotec.sip.utils.io.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import net.evvotec.sip.broadcast.BaseBroadcastReceiver;

public abstract class BluetoothConnectBroadcastReceiver extends BaseBroadcastReceiver {
    /**
     * Called once per matching broadcast. The device is null when the intent carries no device
     * extra.
     */
    public abstract void onConnectionStateChanged(int i, boolean z, BluetoothDevice bluetoothDevice);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            boolean z = true;
            if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                // Only state 2 counts as connected, and a missing state defaults to 0. The device
                // is passed for every state, so a disconnect removes it.
                if (intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0) != 2) {
                    z = false;
                }
                onConnectionStateChanged(1, z, (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
            } else if (action.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                // These are connection states, which are different from the headset audio states
                // that the wrapper's own receiver watches.
                if (intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0) != 2) {
                    z = false;
                }
                onConnectionStateChanged(2, z, (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
            }
        }
    }
}
