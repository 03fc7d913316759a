/*
 * Base receiver that maps three Bluetooth and SCO audio broadcast actions onto three abstract
 * callbacks for subclasses to implement. The callbacks carry no arguments, so a subclass reads any
 * state it needs itself.
 */
package net.evvotec.sip.broadcast;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

abstract public class BluetoothConnectBroadcastReceiver extends BaseBroadcastReceiver {

    public abstract void onAudioStateChanged();

    public abstract void onConnectionStateChanged();

    public abstract void onScoAudioStateUpdated();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, which registerGlobal passes when no sticky broadcast exists, or a missing
        // action ends handling with no callback.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        // Actions other than these three cases fall through the switch without any callback.
        switch (action) {
            case AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED:
                intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -2);
                //noinspection MissingPermission
                onScoAudioStateUpdated();
                break;
            case BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED:
                intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                        BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                onAudioStateChanged();
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                // onConnectionStateChanged runs after this check whether the headset connected or
                // disconnected.
                if (intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                        BluetoothHeadset.STATE_DISCONNECTED) == BluetoothHeadset.STATE_CONNECTED) {
                    BluetoothDevice bluetoothDevice = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                }
                onConnectionStateChanged();
                break;
        }
    }
}
