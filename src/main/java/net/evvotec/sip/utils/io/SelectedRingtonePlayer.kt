/*
 * Audio player for the chosen ringtone. Before preparing, it sets the player to loop on
 * ringtoneUri, so the ringtone repeats until it is stopped. A failure to open it shows a long
 * error toast.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import android.net.Uri
import android.widget.Toast
import java.io.IOException
import net.evvotec.sip.R
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer
import net.evvotec.sip.utils.io.sound.MediaPlayer
import net.evvotec.sip.utils.ui.ToastExt

class SelectedRingtonePlayer(context: Context) : BaseAudioPlayer(context) {

    var ringtoneUri: Uri? = null

    /**
     * When ringtoneUri is null, preparing throws IOException rather than returning false.
     */
    override fun shouldPrepare(player: MediaPlayer): Boolean {
        ringtoneUri?.let {
            player.setLooping(true)
            player.setSource(it)
            return true
        } ?: throw IOException("No ringtone")
    }

    override fun onError() {
        ToastExt.showToast(context, R.string.e_opening_ringtone, Toast.LENGTH_LONG)
    }

    /**
     * Progress ticks are ignored, since a looping ringtone reports no progress.
     */
    override fun onTimeChanged(total: Long, elapsed: Long) {}
}
