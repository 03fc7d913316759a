/*
 * Wraps one Bluetooth audio profile proxy. It keeps the set of devices that profile reports as
 * connected, picks one as the selected device, and drives its connection. start registers a
 * receiver for headset audio-state and A2DP connection-state broadcasts and launches a timer that
 * keeps calling connectDevice. The receiver's state events then cancel that timer or mark the
 * profile as stopped. The connecting and started flags are shared by the timer, the receiver,
 * start and stop, and failed attempts go through reconnectIfNeeded, which uses the retry state
 * held in BluetoothUtil.
 */
package net.evvotec.sip.utils.io.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.evvotec.sip.broadcast.BaseBroadcastReceiver;
import net.evvotec.sip.utils.io.AudioStreamManager;
import net.evvotec.sip.utils.permissions.PermissionsManager;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public abstract class BaseBluetoothProfileWrapper {
    /**
     * Null when the device set is empty. Otherwise it is set by selectDevice or
     * selectDeviceByAddress, and hasDevice only checks whether it is non-null.
     */
    public BluetoothDevice selectedDevice;
    /**
     * BluetoothUtil's receiver adds and removes entries while holding this wrapper's lock, which
     * is the same lock the synchronized selection methods here use.
     */
    public final HashSet devices;
    public final Context context;
    public final BluetoothUtil util;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.App.INSTANCE, AppFeature.User.Calls.INSTANCE);
    public final AudioStateBroadcast audioStateReceiver = new AudioStateBroadcast();
    /**
     * Set by start and cleared when the timer finishes, when a connect throws, on a connected
     * event or by stop. start will not launch a second timer while it is set.
     */
    public boolean connecting = false;
    /**
     * Set only by a connected broadcast. Disconnected and transitional states, stop and a failed
     * connect all clear it.
     */
    public boolean started = false;

    // Tries to connect the selected device on every tick while a connection is pending
    public final CountDownTimer connectTimer = new CountDownTimer(5000, 1000) {
        @Override
        public final void onFinish() {
            // Runs only if no connected event cancelled the timer first. With started false this
            // counts as a failed attempt in reconnectIfNeeded; for example retryCount 0 becomes 1
            // and a retry is launched.
            BaseBluetoothProfileWrapper baseBluetoothProfileWrapper = BaseBluetoothProfileWrapper.this;
            baseBluetoothProfileWrapper.connecting = false;
            baseBluetoothProfileWrapper.reconnectIfNeeded(baseBluetoothProfileWrapper.started);
        }

        @Override
        public final void onTick(long j) {
            // CountDownTimer ticks once right away and then every second, so the 5000 ms span
            // gives up to five connectDevice calls before onFinish.
            BaseBluetoothProfileWrapper baseBluetoothProfileWrapper = BaseBluetoothProfileWrapper.this;
            if (baseBluetoothProfileWrapper.connecting) {
                try {
                    baseBluetoothProfileWrapper.connectDevice();
                } catch (NullPointerException | SecurityException e) {
                    // A failed connect ends the attempt at once. Cancelling the timer keeps
                    // onFinish from also counting a retry, and the audio stream manager is told
                    // that Bluetooth failed.
                    cancel();
                    baseBluetoothProfileWrapper.connecting = false;
                    baseBluetoothProfileWrapper.started = false;
                    BluetoothUtil bluetoothUtil = baseBluetoothProfileWrapper.util;
                    if (bluetoothUtil != null) {
                        AudioStreamManager audioStreamManager = bluetoothUtil.audioStreamManager;
                        if (audioStreamManager != null) {
                            audioStreamManager.onBluetoothFailed();
                        }
                    }
                    Logger logger = baseBluetoothProfileWrapper.logger;
                    logger.logError(e, "Error occurred during start bluetooth device", null);
                }
            }
        }
    };

    public interface ICallback {
    }

    public abstract void connectDevice();

    public abstract int getProfileType();

    public abstract void resetDevice();

    public BaseBluetoothProfileWrapper(Context context, PermissionsManager permissionsManager, BluetoothProfile bluetoothProfile, BluetoothUtil bluetoothUtil) {
        // On API 31 and above, reading connected devices without BLUETOOTH_CONNECT throws
        // SecurityException, so the wrapper starts with an empty set instead. A null proxy also
        // gives an empty set.
        List<BluetoothDevice> list;
        if (bluetoothProfile == null) {
            list = Collections.emptyList();
        } else if (Build.VERSION.SDK_INT >= 31) {
            if (!permissionsManager.isPermissionGranted(context, "android.permission.BLUETOOTH_CONNECT")) {
                list = Collections.emptyList();
            } else {
                list = bluetoothProfile.getConnectedDevices();
            }
        } else {
            list = bluetoothProfile.getConnectedDevices();
        }
        this.util = bluetoothUtil;
        this.context = context;
        // Copied into a mutable set so that later connect and disconnect broadcasts can edit it.
        this.devices = new HashSet(list);
        // This is called from the base constructor, so acceptDevice runs before any subclass field
        // initializers or constructor body.
        selectDevice();
    }

    public abstract boolean acceptDevice(BluetoothDevice bluetoothDevice);

    public final boolean hasDevice() {
        return this.selectedDevice != null;
    }

    /**
     * Acts only while the parent is reconnecting and the last attempt did not succeed (z false).
     * The count is read and then incremented, so stored values 0 and 1 retry. The third failure (2
     * becomes 3) reports onBluetoothFailed instead, so three timeouts in a row give two retries
     * and then the failure callback.
     */
    public final void reconnectIfNeeded(boolean z) {
        BluetoothUtil bluetoothUtil = this.util;
        if (bluetoothUtil != null) {
            int profileType = getProfileType();
            if (!z && bluetoothUtil.reconnecting) {
                int i2 = bluetoothUtil.retryCount;
                bluetoothUtil.retryCount = i2 + 1;
                if (i2 < 2) {
                    BaseBluetoothProfileWrapper bluetoothProfileWrapper = bluetoothUtil.findProfileByType(profileType);
                    if (bluetoothProfileWrapper != null) {
                        // stop is called with false so that it does not re-enter this method.
                        // reconnect(false) then restarts the connected profile and keeps the retry
                        // count.
                        bluetoothProfileWrapper.stop(bluetoothUtil.audioManager, false);
                    }
                    bluetoothUtil.reconnect(false);
                    return;
                }
                AudioStreamManager audioStreamManager = bluetoothUtil.audioStreamManager;
                if (audioStreamManager != null) {
                    audioStreamManager.onBluetoothFailed();
                }
            }
        }
    }

    /**
     * Returns false with no changes when the address already matches the selected device.
     * Otherwise resetDevice runs first, and the method returns true only if an entry in devices
     * has that address.
     */
    public final synchronized boolean selectDeviceByAddress(String str) {
        BluetoothDevice bluetoothDevice = this.selectedDevice;
        if (bluetoothDevice != null && TextUtil.contentEquals(str, bluetoothDevice.getAddress())) {
            return false;
        }
        resetDevice();
        Iterator it = this.devices.iterator();
        while (it.hasNext()) {
            BluetoothDevice bluetoothDevice2 = (BluetoothDevice) it.next();
            if (TextUtil.contentEquals(str, bluetoothDevice2.getAddress())) {
                this.selectedDevice = bluetoothDevice2;
                return true;
            }
        }
        return false;
    }

    public void start(AudioManager audioManager) {
        String[] strArr = {"android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED", "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED"};
        // The receiver is registered on every start for both profile actions. Its onReceive keeps
        // only this profile's own action.
        this.audioStateReceiver.registerGlobal(this.context, strArr);
        // A new attempt needs a selected device, no pending attempt and no started connection.
        if (hasDevice() && !this.connecting && !this.started) {
            this.connecting = true;
            this.connectTimer.start();
        }
    }

    public void stop(AudioManager audioManager, boolean z) {
        AudioStateBroadcast audioStateBroadcast = this.audioStateReceiver;
        Context context = this.context;
        // The flag check guards unregisterReceiver, which throws for a receiver that is not
        // currently registered.
        if (context != null && audioStateBroadcast.registered) {
            audioStateBroadcast.registered = false;
            context.unregisterReceiver(audioStateBroadcast);
        }
        this.started = false;
        if (this.connecting) {
            this.connectTimer.cancel();
        }
        resetDevice();
        this.started = false;
        this.connecting = false;
        // With z true, a stop counts as a failed attempt and can start a retry or the failure
        // callback, as long as BluetoothUtil is still reconnecting.
        if (z) {
            reconnectIfNeeded(false);
        }
    }

    public final synchronized void selectDevice() {
        // Picks the first device acceptDevice approves, in set iteration order. If none is
        // approved, the last device visited stays selected, and an empty set leaves null.
        this.selectedDevice = null;
        if (this.devices.size() > 0) {
            Iterator it = this.devices.iterator();
            while (it.hasNext()) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) it.next();
                this.selectedDevice = bluetoothDevice;
                if (acceptDevice(bluetoothDevice)) {
                    return;
                }
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Profile: ");
        int profileType = getProfileType();
        // Types 1 and 2 match the Android BluetoothProfile HEADSET and A2DP constants.
        sb.append(profileType != 1 ? profileType != 2 ? "Unknown" : "A2dp" : "Headset");
        sb.append(", has device: ");
        sb.append(hasDevice());
        sb.append(", is started:");
        sb.append(this.started);
        return sb.toString();
    }

    /**
     * Receives the profile broadcasts and updates the enclosing wrapper's connecting and started
     * flags and its timer.
     */
    public class AudioStateBroadcast extends BaseBroadcastReceiver {
        public Logger logger;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if ("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED".equals(intent.getAction()) || "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                    // A2DP wrappers react only to A2DP connection changes and all other types only
                    // to headset audio-state changes, so each wrapper ignores the other's events.
                    String ownAction = BaseBluetoothProfileWrapper.this.getProfileType() == 2 ? "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED" : "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
                    if (!ownAction.equals(intent.getAction())) {
                        return;
                    }
                    BluetoothDevice eventDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    BluetoothDevice currentDevice = BaseBluetoothProfileWrapper.this.selectedDevice;
                    // Events for another device are dropped. If either the event device or the
                    // selected device is null, the event is still processed.
                    if (eventDevice != null && currentDevice != null && !eventDevice.equals(currentDevice)) {
                        return;
                    }
                    // A missing state defaults to 10, so it is handled as disconnected.
                    int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 10);
                    // The logger is created once, from the first non-null context this receiver
                    // gets.
                    if (this.logger == null && context != null) {
                        LoggerFactory loggerFactory = LoggerFactory.INSTANCE;
                        this.logger = loggerFactory.getLogger(context, AppSoftwareLevel.Broadcast.INSTANCE, AppFeature.User.Calls.INSTANCE);
                    }
                    Logger logger2 = this.logger;
                    if (logger2 != null) {
                        logger2.d("Bluetooth device state: " + intExtra, null);
                    }
                    // 0/10: disconnected, 2/12: connected, 1/3/11: transitional states
                    if (intExtra == 0 || intExtra == 10) {
                        // A drop with no attempt pending counts as a failure. While the timer
                        // runs, the drop is left to the remaining ticks or onFinish.
                        BaseBluetoothProfileWrapper.this.started = false;
                        if (!BaseBluetoothProfileWrapper.this.connecting) {
                            BaseBluetoothProfileWrapper.this.reconnectIfNeeded(false);
                        }
                    } else if (intExtra == 2 || intExtra == 12) {
                        // Stopping the timer means no more connectDevice calls and no onFinish.
                        // reconnectIfNeeded(true) does not count a retry.
                        BaseBluetoothProfileWrapper.this.connectTimer.cancel();
                        BaseBluetoothProfileWrapper.this.started = true;
                        BaseBluetoothProfileWrapper.this.connecting = false;
                        BaseBluetoothProfileWrapper.this.reconnectIfNeeded(true);
                    } else if (intExtra == 1 || intExtra == 3 || intExtra == 11) {
                        // Transitional states only clear started, and connecting and the timer
                        // stay as they are.
                        BaseBluetoothProfileWrapper.this.started = false;
                    }
                }
            }
        }

        @Override
        public final void registerLocal(Context context, String... strArr) {
            throw null;
        }

        @Override
        public final void unregisterLocal(Context context) {
            throw null;
        }
    }
}
