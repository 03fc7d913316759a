/*
 * Coordinates the Bluetooth profile wrappers for call audio. As the profile ServiceListener, it
 * adds a headset or A2DP wrapper when a system proxy connects and stops and removes it when the
 * proxy disconnects, updating the audio route each time. Its connectReceiver keeps each wrapper's
 * device set in step with connect and disconnect broadcasts, then restarts a connection or stops
 * all profiles. The reconnecting flag and retryCount live here, and the wrappers'
 * reconnectIfNeeded reads and increments them.
 */
package net.evvotec.sip.utils.io.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.evvotec.sip.utils.io.AudioStreamManager;
import net.evvotec.sip.utils.permissions.PermissionsManager;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class BluetoothUtil implements BluetoothProfile.ServiceListener, BaseBluetoothProfileWrapper.ICallback {

    public final AudioStreamManager audioStreamManager;
    public final AudioManager audioManager;
    public final BluetoothAdapter bluetoothAdapter;
    public final PermissionsManager permissionsManager;
    public final Context context;
    public final Logger logger;
    public final BluetoothConnectBroadcastReceiver connectReceiver = new BluetoothConnectBroadcastReceiver() {
        @Override
        public final void onConnectionStateChanged(int i, boolean z, BluetoothDevice bluetoothDevice) {
            // The wrapper is locked while its device set and selection change, which matches the
            // lock its synchronized selection methods use.
            BaseBluetoothProfileWrapper wrapper = BluetoothUtil.this.findProfileByType(i);
            if (wrapper != null) {
                synchronized (wrapper) {
                    if (z) {
                        wrapper.devices.add(bluetoothDevice);
                    } else {
                        wrapper.devices.remove(bluetoothDevice);
                        // A new selection is made only when the selected device itself is lost.
                        if (Objects.equals(bluetoothDevice, wrapper.selectedDevice)) {
                            wrapper.selectDevice();
                        }
                    }
                }
            }
            BluetoothUtil.this.updateAudioRoute();
            // A new device restarts a connection without resetting retryCount. A disconnect stops
            // every profile.
            if (z) {
                BluetoothUtil.this.reconnect(false);
            } else {
                BluetoothUtil.this.stopAllProfiles();
            }
        }
    };
    public BaseBluetoothProfileWrapper activeProfile;
    /**
     * Iterating a synchronizedList requires holding the list's lock, and each loop in this class
     * does so.
     */
    public final List<BaseBluetoothProfileWrapper> profiles = Collections.synchronizedList(new ArrayList());
    /**
     * Set by reconnect and cleared by stopAllProfiles. Wrappers count failures only while it is
     * true.
     */
    public boolean reconnecting = false;
    /**
     * Failed attempts so far. reconnectIfNeeded allows a retry while the stored value is below 2.
     */
    public int retryCount = 0;

    public interface BluetoothStateListener {
    }

    public BluetoothUtil(Context context, PermissionsManager permissionsManager, AudioStreamManager audioStreamManager) {
        this.context = context;
        this.permissionsManager = permissionsManager;
        this.audioStreamManager = audioStreamManager;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.logger = LoggerFactory.createLogger(AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.User.Calls.INSTANCE);
    }

    public final BaseBluetoothProfileWrapper findConnectedProfile() {
        BaseBluetoothProfileWrapper bluetoothProfileWrapper = findProfile(false);
        return bluetoothProfileWrapper == null ? findProfile(true) : bluetoothProfileWrapper;
    }

    public final BaseBluetoothProfileWrapper findProfile(boolean z) {
        // Order of choice: activeProfile, then the headset wrapper, then the A2DP wrapper, each
        // only if it has a selected device. Returns null when none qualifies.
        BaseBluetoothProfileWrapper bluetoothProfileWrapper = this.activeProfile;
        if (bluetoothProfileWrapper != null && bluetoothProfileWrapper.hasDevice()) {
            return this.activeProfile;
        }
        BaseBluetoothProfileWrapper findProfileOfType = findProfileOfType(1, z);
        if (findProfileOfType != null && findProfileOfType.hasDevice()) {
            return findProfileOfType;
        }
        BaseBluetoothProfileWrapper findProfileOfType2 = findProfileOfType(2, z);
        if (findProfileOfType2 == null || !findProfileOfType2.hasDevice()) {
            return null;
        }
        return findProfileOfType2;
    }

    public final BaseBluetoothProfileWrapper findProfileByType(int i) {
        // Returns the first wrapper of this type, or null if no proxy of that type has connected.
        synchronized (this.profiles) {
            for (BaseBluetoothProfileWrapper next : this.profiles) {
                if (next.getProfileType() == i) {
                    return next;
                }
            }
            return null;
        }
    }

    // Nothing matches when z is set
    public final BaseBluetoothProfileWrapper findProfileOfType(int i, boolean z) {
        synchronized (this.profiles) {
            for (BaseBluetoothProfileWrapper next : this.profiles) {
                if (next.getProfileType() == i && !z) {
                    return next;
                }
            }
            return null;
        }
    }

    public final void updateAudioRoute() {
        AudioStreamManager audioStreamManager = this.audioStreamManager;
        if (audioStreamManager != null) {
            // The listener is told on every call, but the mode changes only during an active call.
            // It switches to Bluetooth when a profile has a device, and back to the phone only if
            // Bluetooth is the current mode, so other modes are left alone.
            BaseBluetoothProfileWrapper findConnectedProfile = findConnectedProfile();
            boolean hasBluetooth = findConnectedProfile != null && findConnectedProfile.hasDevice();
            AudioStreamManager.AudioSettingsListener listener = audioStreamManager.callConnectionListener;
            if (listener != null) {
                listener.onAudioModeChanged();
            }
            if (audioStreamManager.callMode == AudioStreamManager.CallMode.ACTIVE) {
                if (hasBluetooth) {
                    audioStreamManager.changeAudioMode(AudioStreamManager.AudioMode.BLUETOOTH, false);
                } else if (audioStreamManager.getAudioMode() == AudioStreamManager.AudioMode.BLUETOOTH) {
                    audioStreamManager.changeAudioMode(AudioStreamManager.AudioMode.PHONE, false);
                }
            }
        }
    }

    public final void reconnect(boolean z) {
        if (z) {
            // Only a true argument resets the retry count. Retries pass false, so the count keeps
            // growing toward the limit.
            this.retryCount = 0;
        }
        this.reconnecting = true;
        BaseBluetoothProfileWrapper findConnectedProfile = findConnectedProfile();
        if (findConnectedProfile != null) {
            Logger logger2 = this.logger;
            String str = "Reconnect retry \u2116" + this.retryCount;
            logger2.d(str, null);
            try {
                // A failed start is logged and not rethrown, so the caller goes on normally.
                findConnectedProfile.start(this.audioManager);
            } catch (Exception e) {
                logger2.logException(e, null);
            }
        }
    }

    public final void stopAllProfiles() {
        // Retry state is reset before stopping, so each stop(..., true) finds reconnecting false
        // and does not schedule another attempt.
        this.retryCount = 0;
        this.reconnecting = false;
        synchronized (this.profiles) {
            for (BaseBluetoothProfileWrapper stop : this.profiles) {
                stop.stop(this.audioManager, true);
            }
        }
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        PermissionsManager permissionsManager = this.permissionsManager;
        Context context = this.context;
        List<BaseBluetoothProfileWrapper> list = this.profiles;
        // Type 1 creates a headset wrapper and type 2 an A2DP wrapper. Other types add nothing but
        // still update the route, and the new wrapper reads the proxy's connected devices when it
        // is built.
        if (i != 1) {
            if (i == 2) {
                list.add(new BluetoothA2dpWrapper(context, permissionsManager, bluetoothProfile, this));
            }
        } else {
            list.add(new BluetoothHeadsetWrapper(context, permissionsManager, bluetoothProfile, this));
        }
        updateAudioRoute();
    }

    @Override
    public final void onServiceDisconnected(int i) {
        BaseBluetoothProfileWrapper findProfileByType = findProfileByType(i);
        if (findProfileByType != null) {
            // Stopped before removal, which unregisters its receiver and cancels any pending
            // timer.
            findProfileByType.stop(this.audioManager, true);
            this.profiles.remove(findProfileByType);
        }
        updateAudioRoute();
    }
}
