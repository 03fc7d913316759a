/*
 * Drives the hands-free headset profile. Audio is started and stopped through voice recognition on
 * the selected device, and profile start and stop also switch the SCO audio link.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import net.evvotec.logger.LoggerFactory

class BluetoothHeadsetWrapper(
    context: Context,
    private val headsetProfile: BluetoothHeadset,
    utility: BluetoothUtil
) : BaseBluetoothProfileWrapper(context, headsetProfile, utility) {

    private val logger =
        LoggerFactory.createLogger("BluetoothHeadsetWrapper", "UI")

    init {
        selectConnectedDevice()
    }

    /**
     * Called by the base retry timer on each tick; exceptions are not caught here, so the timer's
     * NullPointerException and SecurityException handlers apply.
     */
    override fun startAudio() {
        connectedDevice?.let { device ->
            headsetProfile.startVoiceRecognition(device)
            logger.d("Starting bt headset")
        }
    }

    /**
     * Failures while stopping are printed and swallowed, so stopProfile goes on to the SCO
     * shutdown.
     */
    override fun stopAudio() {
        connectedDevice?.let { device ->
            try {
                headsetProfile.stopVoiceRecognition(device)
                logger.d("Stopping bt headset")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun profileType(): Int {
        return BluetoothProfile.HEADSET
    }

    override fun isDeviceActive(device: BluetoothDevice?): Boolean {
        return device != null && headsetProfile.isAudioConnected(device)
    }

    /**
     * Registers the receiver and starts the retry timer first, then opens SCO only if it is not
     * already on, so a repeated start doesn't restart the link.
     */
    override fun startProfile(audioManager: AudioManager) {
        super.startProfile(audioManager)
        if (!audioManager.isBluetoothScoOn) {
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        }
    }

    /**
     * The base teardown runs first, unregistering the receiver and stopping voice recognition, and
     * only then is SCO closed.
     */
    override fun stopProfile(audioManager: AudioManager, handleDisconnect: Boolean) {
        super.stopProfile(audioManager, handleDisconnect)
        if (audioManager.isBluetoothScoOn) {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
    }

}
