/*
 * Plays a country-specific sound asset once or in a loop through Android's MediaPlayer, tracking a
 * state that moves from INITIAL through PREPARING and PREPARED to PLAYING. play either builds a
 * new player and prepares it asynchronously or starts one already prepared; onPrepared starts
 * playback if it is still wanted, and stopPlayer returns the state to INITIAL. The
 * playWhenPrepared flag is shared by play, onPrepared, the replay timer and reset, so clearing it
 * in reset stops both a pending prepare and further timer ticks from starting sound.
 */
package net.evvotec.sip.utils.io;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import java.util.Map;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class SoundPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Asset path resolved by the last play call that built a player; cleared by reset.
     */
    public String assetPath;
    /**
     * Keyed by country code; a code with no entry falls back to the US entry.
     */
    public final Map<String, String> assetPaths;
    public final IGlobalStorage globalStorage;
    public MediaPlayer mediaPlayer;
    /**
     * -1 means playback has not started since the last reset; set at the first start and kept
     * across replays.
     */
    public long startTimeMillis = -1;
    public CountDownTimer replayTimer = null;
    public MediaPlayerState state = MediaPlayerState.INITIAL;
    /**
     * Lets a player prepared later decide whether to start; set by play and startReplayTimer,
     * cleared by reset.
     */
    public boolean playWhenPrepared = false;
    public boolean looping = false;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.Utils.INSTANCE, AppFeature.Common.INSTANCE);

    public enum MediaPlayerState {
        INITIAL,
        PREPARING,
        PREPARED,
        PLAYING
    }

    public SoundPlayer(Map<String, String> map, IGlobalStorage iGlobalStorage) {
        this.assetPaths = map;
        this.globalStorage = iGlobalStorage;
    }

    public void play(boolean loop) {
        this.looping = loop;
        this.playWhenPrepared = true;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        MediaPlayerState mediaPlayerState = MediaPlayerState.INITIAL;
        // A new player is built when there is none or the state is INITIAL; while PREPARING or
        // PLAYING the call only updates the two flags.
        if (mediaPlayer == null || this.state == mediaPlayerState) {
            try {
                this.state = MediaPlayerState.PREPARING;
                String countryCode = this.globalStorage.getCountryCode();
                // Example: with a country code missing from the map, the US asset path is used.
                this.assetPath = this.assetPaths.containsKey(countryCode) ? this.assetPaths.get(countryCode) : this.assetPaths.get("US");
                // try-with-resources closes the asset descriptor after setDataSource; MediaPlayer
                // does not need it open once that call returns.
                try (AssetFileDescriptor descriptor = CallScapeApp.instance.getContext().getAssets().openFd(this.assetPath)) {
                    MediaPlayer player = new MediaPlayer();
                    this.mediaPlayer = player;
                    player.setOnPreparedListener(this);
                    // A looping player never completes, so only one-shot playback registers the
                    // completion callback that stops and releases it.
                    if (!loop) {
                        this.mediaPlayer.setOnCompletionListener(this);
                    }
                    this.mediaPlayer.setAudioStreamType(0);
                    this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    this.mediaPlayer.setLooping(loop);
                    // Preparation is asynchronous; playback begins in onPrepared, not here.
                    this.mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                this.logger.logException(e, null);
                // Returning to INITIAL means the next play call builds a new player.
                this.state = mediaPlayerState;
                return;
            }
        } else if (this.state == MediaPlayerState.PREPARED) {
            this.state = MediaPlayerState.PLAYING;
            try {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.start();
                    // Only the first start records the time, so replays keep the original start.
                    if (this.startTimeMillis == -1) {
                        this.startTimeMillis = System.currentTimeMillis();
                    }
                }
            } catch (IllegalStateException e) {
                this.logger.logException(e, null);
                this.state = mediaPlayerState;
            }
        }
    }

    /**
     * Cancels and drops the replay timer and stops a playing player; a player still preparing is
     * kept but will not start, because playWhenPrepared is now false.
     */
    public void reset() {
        CountDownTimer countDownTimer = this.replayTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.replayTimer = null;
        }
        this.playWhenPrepared = false;
        stopPlayer();
        this.assetPath = null;
        this.startTimeMillis = -1L;
    }

    public void startReplayTimer() {
        this.playWhenPrepared = true;
        // An existing timer is reused rather than replaced.
        if (this.replayTimer == null) {
            // Replays the sound every 10 seconds for one minute while playback is still wanted
            this.replayTimer = new CountDownTimer(60000L, 10000L) {
                @Override // android.os.CountDownTimer
                public void onFinish() {
                }

                @Override // android.os.CountDownTimer
                public void onTick(long millisUntilFinished) {
                    SoundPlayer soundPlayer = SoundPlayer.this;
                    if (soundPlayer.playWhenPrepared) {
                        // play(false) builds a new player only after the previous one-shot
                        // completed and went back to INITIAL, so a sound still playing is not
                        // restarted.
                        soundPlayer.play(false);
                    }
                }
            };
        }
        this.replayTimer.start();
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopPlayer();
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mediaPlayer) {
        // PREPARED is recorded even when playback is not wanted, so a later play call can start
        // without preparing again.
        this.state = MediaPlayerState.PREPARED;
        if (this.playWhenPrepared) {
            this.state = MediaPlayerState.PLAYING;
            try {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.start();
                    if (this.startTimeMillis == -1) {
                        this.startTimeMillis = System.currentTimeMillis();
                    }
                }
            } catch (IllegalStateException e) {
                this.logger.logException(e, null);
                this.state = MediaPlayerState.INITIAL;
            }
        }
    }

    public void stopPlayer() {
        // Acts only in PLAYING; in every other state the player reference and the state are left
        // as they are.
        if (this.state == MediaPlayerState.PLAYING) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    this.mediaPlayer.release();
                }
            } catch (IllegalStateException e) {
                this.logger.logException(e, null);
            }
            // Cleared even after an IllegalStateException, so the next play call builds a new
            // player.
            this.mediaPlayer = null;
            this.state = MediaPlayerState.INITIAL;
        }
    }
}
