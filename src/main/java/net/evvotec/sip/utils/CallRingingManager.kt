package net.evvotec.sip.utils

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.net.Uri
import android.os.Vibrator
import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository

/**
 * Helper class wrapping ringtone playback and vibration for incoming calls
 */
class CallRingingManager(
    @JvmField val context: Context,
    @JvmField val ringtonesRepository: IRingtonesRepository,
) {
    @JvmField val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    @JvmField val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * Ringtones and ringtone URI
     */
    @JvmField var ringtone: Ringtone? = null
    @JvmField var ringtoneUri: Uri? = null

    /**
     * Stop ringing ringtone and vibrator
     */
    fun stopRinging() {
        // A null ringtone is skipped, and stop is only called while it is actually playing.
        if (ringtone?.isPlaying == true) {
            ringtone?.stop()
        }
        // Cancel is only called on devices that report a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.cancel()
        }
    }
}
