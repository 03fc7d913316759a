/*
 * Resets the wrapped BaseAudioPlayer when MediaPlayer reports that playback reached its end, the
 * same teardown a permanent focus loss triggers.
 */
package net.evvotec.sip.utils.io.sound;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final BaseAudioPlayer player;

    public CompletionListener(BaseAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.reset();
    }
}
