/*
 * On a MediaPlayer error, lets the BaseAudioPlayer react through onError first and then resets it.
 */
package net.evvotec.sip.utils.io.sound;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public final BaseAudioPlayer player;

    public ErrorListener(BaseAudioPlayer baseAudioPlayer) {
        this.player = baseAudioPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.onError();
        player.reset();
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener if one is set.
        return false;
    }
}
