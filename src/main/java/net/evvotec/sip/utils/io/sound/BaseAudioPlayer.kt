/*
 * Plays one audio source behind the MediaPlayer abstraction and ties Android audio focus, a
 * play/pause button icon and a Listener together. play() tears down any earlier playback, stores
 * the start position in pendingSeek and calls startPlayback, which requests focus, builds the
 * player through createPlayer and lets the subclass decide in shouldPrepare whether prepare()
 * runs. When the player reports it is prepared, resume() seeks to pendingSeek, starts playback and
 * schedules a progress task that reports every 500 ms on the main thread. reset() is the shared
 * teardown for completion, errors, focus loss and replay. restartAt() rebuilds the player while
 * keeping the listener and icon.
 */
package net.evvotec.sip.utils.io.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import net.evvotec.sip.R
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

private const val STREAM_VOICE_CALL = AudioManager.STREAM_VOICE_CALL
private const val STREAM_MUSIC = AudioManager.STREAM_MUSIC

abstract class BaseAudioPlayer(protected val context: Context) {

    interface Listener {
        fun onPrepared()
        fun onStop()
        fun onProgress(position: Long, duration: Long)
        fun onPause()
    }

    /**
     * Set by play() and cleared by reset() or a delayed focus grant; resume() starts nothing while
     * it is false.
     */
    var active = false
    /**
     * Start position waiting for the player to become ready; resume() consumes it and sets it back
     * to 0, and a value of 0 or less means no seek.
     */
    var pendingSeek = 0L
    /**
     * True while the focus request returned AUDIOFOCUS_REQUEST_DELAYED; reset() clears it, and the
     * streamType setter also restarts in this state.
     */
    var focusDelayed = false
    val audioManager: AudioManager = context.getSystemService(AudioManager::class.java)
    var mediaPlayer: MediaPlayer? = null
    /**
     * The last built request, kept so reset() and restartAt() can abandon it; it stays non-null
     * after abandonment.
     */
    var focusRequest: AudioFocusRequest? = null
        private set
    /**
     * One Timer shared by every progress task of this instance; tasks are cancelled individually
     * and the timer itself is reused.
     */
    private val timer = Timer()
    protected var timeTask: TimerTask? = null
    var playButton: ImageView? = null
    var onPlayerListener: Listener? = null

    abstract fun onTimeChanged(position: Long, duration: Long)

    /**
     * Calling reset() first fires the previous listener's onStop before the new listener replaces
     * it. onTimeChanged receives -1 as the position and the start position in the duration slot,
     * because no player exists yet. The result is false when focus is delayed or an IOException
     * occurs.
     */
    fun play(view: ImageView?, listener: Listener?, position: Int): Boolean {
        reset()
        onTimeChanged(-1L, position.toLong())
        active = true
        this.onPlayerListener = listener
        playButton = view?.apply {
            val descr = resources.getString(R.string.pause)
            setImageResource(R.drawable.ic_pause)
            contentDescription = descr
        }
        pendingSeek = position.toLong()
        return startPlayback(streamType)
    }

    /**
     * The initial value does not run the setter, so the audio mode is untouched until the first
     * assignment.
     */
    var streamType = STREAM_MUSIC
        set(streamType) {
        field = streamType
        // STREAM_MUSIC switches to MODE_IN_COMMUNICATION with the speaker on, and any other stream
        // switches to MODE_NORMAL with the speaker off.
        if (streamType == STREAM_MUSIC) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = true
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = false
        }
        // Restart the current playback on the new stream
        if (active || focusDelayed) {
            // With no player, for example while focus is delayed, this restarts at position 0.
            restartAt((mediaPlayer?.currentPosition() ?: 0L).toInt())
        }
    }

    fun resetIcon(view: ImageView) {
        val descr = view.resources.getString(R.string.play)
        view.setImageResource(R.drawable.ic_play)
        view.contentDescription = descr
    }

    /**
     * Builds a focus request whose attributes carry the legacy stream type and which accepts
     * delayed gain. Only a full AUDIOFOCUS_LOSS resets playback; transient losses reach the
     * callback but change nothing.
     */
    private fun startPlayback(streamType: Int): Boolean {
        return try {
            focusRequest = AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(streamType)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener { focusChange ->
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        reset()
                    }
                }
                .build()
            // A delayed grant returns early without creating a player, shows the play icon and
            // reports onPause.
            if (audioManager.requestAudioFocus(focusRequest!!)
                == AudioManager.AUDIOFOCUS_REQUEST_DELAYED
            ) {
                focusDelayed = true
                active = false
                playButton?.let { resetIcon(it) }
                mediaPlayer?.pause()
                onPlayerListener?.onPause()
                return false
            }
            mediaPlayer = createPlayer()
            // VOICE_CALL and MUSIC map to their own content types, and any other stream maps to
            // Normal.
            mediaPlayer?.setContentType(
                when (streamType) {
                    STREAM_VOICE_CALL -> MediaPlayer.ContentType.VoiceCall
                    STREAM_MUSIC -> MediaPlayer.ContentType.StreamMusic
                    else -> MediaPlayer.ContentType.Normal
                }
            )
            // A prepare started here finishes asynchronously; the prepared listener from
            // createPlayer then calls resume().
            if (mediaPlayer?.let { shouldPrepare(it) } == true) {
                mediaPlayer?.prepare()
            }
            true
        } catch (ex: IOException) {
            // Catches an IOException from shouldPrepare or player setup; the error is reported
            // before reset() clears the listener.
            onError()
            reset()
            false
        }
    }

    @Throws(IOException::class)
    abstract fun shouldPrepare(mediaPlayer: MediaPlayer): Boolean

    abstract fun onError()

    /**
     * Discards the player and starts a new one at position, abandoning and requesting focus
     * again.
     */
    open fun restartAt(position: Int) {
        // Unlike reset(), this keeps active, the listener, focusDelayed and the button, so the new
        // player resumes with the same callbacks once it is prepared.
        releasePlayer()
        mediaPlayer = null
        timeTask?.cancel()
        timeTask = null
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest!!)
        }
        pendingSeek = position.toLong()
        startPlayback(streamType)
    }

    /**
     * Completion and errors both end in reset(). Returning true from the error listener marks the
     * error as handled, so the framework player does not also call the completion listener.
     */
    open fun createPlayer(): MediaPlayer {
        val player = SimpleMediaPlayer(context)
        player.setOnCompletionListener { reset() }
        player.setOnPreparedListener {
            onPlayerListener?.onPrepared()
            resume()
        }
        player.setOnErrorListener { _, _, _ ->
            onError()
            reset()
            true
        }
        return player
    }

    /**
     * Stop and release run on a separate thread so the caller does not block; callers null
     * mediaPlayer right afterwards, so the released player is never reused.
     */
    open fun releasePlayer() {
        mediaPlayer?.apply {
            DestroyPlayerTask(this).start()
        }
    }

    /**
     * The seek runs before play() so playback starts at the stored position, for example 15000 is
     * consumed once and then set back to 0.
     */
    fun resume() {
        if (active) {
            pendingSeek.run {
                if (this > 0) {
                    mediaPlayer?.seekToPosition(this)
                    pendingSeek = 0L
                }
            }
            mediaPlayer?.play()
            playButton?.setImageResource(R.drawable.ic_pause)
            // Only one progress task exists per playback. reset() and restartAt() cancel it and null
            // it out.
            if (timeTask == null) {
                // Reports the playback progress every 500 ms on the main thread
                timeTask = object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post {
                            val player = mediaPlayer ?: return@post
                            val position = player.currentPosition()
                            val duration = player.duration()
                            onTimeChanged(position, duration)
                            onPlayerListener?.onProgress(position, duration)
                        }
                    }
                }.also { timer.schedule(it, 0, 500) }
            }
        }
    }

    /**
     * onStop is called before the listener is nulled, so the current listener still hears about
     * this stop and nothing after it.
     */
    open fun reset() {
        focusDelayed = false
        active = false
        onPlayerListener?.onStop()
        releasePlayer()
        mediaPlayer = null
        timeTask?.cancel()
        timeTask = null
        playButton?.also {
            resetIcon(it)
        }
        onPlayerListener = null

        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest!!)
        }
    }

}
