/*
 * Turns audio focus changes from AudioManager into actions on the wrapped BaseAudioPlayer:
 * regaining focus notifies its listener, a transient loss pauses playback, and a permanent loss
 * resets the player.
 */
package net.evvotec.sip.utils.io.sound;

import android.media.AudioManager;
import android.widget.ImageView;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final BaseAudioPlayer player;

    public AudioFocusListener(BaseAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus values with no case here, such as a transient loss that allows ducking, are
        // ignored.
        switch (focusChange) {
            // Regaining focus does not restart playback itself; it only calls the listener's
            // onPrepared when a listener is set.
            case AudioManager.AUDIOFOCUS_GAIN -> {
                BaseAudioPlayer.Listener listener = player.getOnPlayerListener();
                if (listener != null) {
                    listener.onPrepared();
                }
            }
            // Marks the player focus-delayed and inactive, then restores the play icon, pauses the
            // MediaPlayer and reports onPause; a null button, player or listener skips only its
            // own step.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Pause playback until focus comes back
                player.setFocusDelayed(true);
                player.setActive(false);
                ImageView imageView = player.getPlayButton();
                if (imageView != null) {
                    player.resetIcon(imageView);
                }
                MediaPlayer mediaPlayer = player.getMediaPlayer();
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                BaseAudioPlayer.Listener listener = player.getOnPlayerListener();
                if (listener != null) {
                    listener.onPause();
                }
            }
            case AudioManager.AUDIOFOCUS_LOSS ->
                player.reset();
        }
    }
}
