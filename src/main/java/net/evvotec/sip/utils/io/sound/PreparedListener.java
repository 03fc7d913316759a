/*
 * Resumes the wrapped BaseAudioPlayer once MediaPlayer reports it is prepared, so playback starts
 * only after preparation has finished.
 */
package net.evvotec.sip.utils.io.sound;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final BaseAudioPlayer player;

    public PreparedListener(BaseAudioPlayer baseAudioPlayer) {
        this.player = baseAudioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.resume();
    }
}
