/*
 * Adapts a headset profile proxy to the base Bluetooth wrapper and drives SCO audio. connectDevice
 * and resetDevice start or stop voice recognition on the selected device, and acceptDevice checks
 * for a live audio link. start and stop switch Bluetooth SCO on the AudioManager after running the
 * base behaviour. Each platform Bluetooth call goes through a BLUETOOTH_CONNECT-guarded action.
 */
package net.evvotec.sip.utils.io.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class BluetoothHeadsetWrapper(
    private val context: Context,
    private val permissionManager: PermissionsManager,
    proxy: BluetoothProfile?,
    util: BluetoothUtil? = null
) : BaseBluetoothProfileWrapper(context, permissionManager, proxy, util) {

    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Database, AppFeature.User.Calls)
    /**
     * A non-null proxy that is not a BluetoothHeadset throws ClassCastException here.
     */
    private val headset: BluetoothHeadset? = proxy as BluetoothHeadset?

    override fun connectDevice() {
        // Runs only when both a selected device and a headset proxy exist, otherwise nothing
        // happens.
        selectedDevice?.let { device ->
            headset?.let {
                val res = StartVoiceRecognitionAction(headset, device).runBluetoothConnect(
                    context,
                    permissionManager
                )
                logger.logObjectDebug("Starting bt headset", null)
            }
        }
    }

    override fun resetDevice() {
        // Same guard as connectDevice: without both a selected device and a headset proxy, nothing
        // happens.
        selectedDevice?.let { device ->
            headset?.let {
                val res = StopVoiceRecognitionAction(headset, device).runBluetoothConnect(
                    context,
                    permissionManager
                )
                logger.logObjectDebug("Stopping bt headset", null)
            }
        }
    }

    override fun getProfileType(): Int =
        BluetoothProfile.HEADSET

    override fun acceptDevice(device: BluetoothDevice?): Boolean {
        // Accepted only while the headset's SCO audio link to the device is up. A null action
        // result counts as false.
        return headset != null && device != null && IsAudioConnectedAction(headset, device).runBluetoothConnect(
            context,
            permissionManager
        ) ?: false
    }

    override fun start(audioManager: AudioManager) {
        super.start(audioManager)
        // SCO is started only when it is off, so repeated start calls leave a running link alone.
        if (!audioManager.isBluetoothScoOn) {
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        }
    }

    override fun stop(audioManager: AudioManager, force: Boolean) {
        super.stop(audioManager, force)
        // Mirror of start: SCO is stopped only when it is on, after the base stop, whatever the
        // value of force.
        if (audioManager.isBluetoothScoOn) {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
    }
}
