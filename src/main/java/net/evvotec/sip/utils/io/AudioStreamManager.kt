package net.evvotec.sip.utils.io

import android.content.Context
import android.media.AudioManager
import net.evvotec.sip.utils.io.bluetooth.BluetoothUtil
import net.evvotec.sip.utils.permissions.PermissionsManager

/**
 * Routes call audio: the earpiece (PHONE), the loudspeaker or a Bluetooth device, following the
 * call state ([callMode]) and the user's choice ([audioMode]). One instance serves the app
 * (CallScapeApp.sharedAudioStreamManager); it is the audio-focus listener for calls.
 */
class AudioStreamManager(
    val context: Context,
    val permissionsManager: PermissionsManager,
    @JvmField val audioManager: AudioManager
) : AudioManager.OnAudioFocusChangeListener {

    enum class AudioMode {
        PHONE,
        SPEAKER,
        BLUETOOTH
    }

    /** NONE: no call; INCOMING: a call is ringing; ACTIVE: a call is connected or held. */
    enum class CallMode {
        NONE,
        INCOMING,
        ACTIVE
    }

    /** Told of every route, microphone or speaker change. */
    interface AudioSettingsListener {
        fun onAudioModeChanged() {}
        fun onMicrophoneStateChanged() {}
        fun onSpeakerStateChanged() {}
    }

    @JvmField
    val bluetoothUtil: BluetoothUtil = BluetoothUtil(context, permissionsManager, this)

    @JvmField
    var callMode: CallMode = CallMode.NONE

    var audioMode: AudioMode = AudioMode.PHONE
        private set

    /** The call-connection interactor's listener, told when the Bluetooth route changes. */
    @JvmField
    var callConnectionListener: AudioSettingsListener? = null

    var audioSettingsListener: AudioSettingsListener? = null

    /** True while call audio is in use; routes are only applied then. */
    var isAudioActive: Boolean = false
        private set

    fun setAudioActive(active: Boolean) {
        isAudioActive = active
        if (!active) {
            // Leaving a call: the next call starts on the earpiece.
            bluetoothUtil.stopAllProfiles()
            if (audioManager.isSpeakerphoneOn) {
                audioManager.isSpeakerphoneOn = false
                audioSettingsListener?.onSpeakerStateChanged()
            }
            audioMode = AudioMode.PHONE
        }
    }

    /**
     * Switches the route. An unchanged mode is applied again only when [force] is set. Listeners
     * hear of every change.
     */
    fun changeAudioMode(mode: AudioMode, force: Boolean) {
        if (mode == audioMode && !force) return
        audioMode = mode
        applyAudioRoute()
        audioSettingsListener?.onAudioModeChanged()
        callConnectionListener?.onAudioModeChanged()
    }

    /** Puts the current [audioMode] into effect while call audio is active. */
    fun applyAudioRoute() {
        if (!isAudioActive) return
        val speakerWasOn = audioManager.isSpeakerphoneOn
        when (audioMode) {
            AudioMode.SPEAKER -> {
                bluetoothUtil.stopAllProfiles()
                audioManager.isSpeakerphoneOn = true
            }
            AudioMode.BLUETOOTH -> {
                audioManager.isSpeakerphoneOn = false
                bluetoothUtil.reconnect(true)
            }
            AudioMode.PHONE -> {
                bluetoothUtil.stopAllProfiles()
                audioManager.isSpeakerphoneOn = false
            }
        }
        if (speakerWasOn != audioManager.isSpeakerphoneOn) {
            audioSettingsListener?.onSpeakerStateChanged()
        }
    }

    /** A Bluetooth device could not take the call audio: fall back to the earpiece. */
    fun onBluetoothFailed() {
        if (audioMode == AudioMode.BLUETOOTH) {
            changeAudioMode(AudioMode.PHONE, false)
        }
    }

    /**
     * Calls keep their audio while focus is lost to another app for a moment; when focus comes
     * back during a call the route is applied again.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN && callMode == CallMode.ACTIVE) {
            applyAudioRoute()
        }
    }
}
