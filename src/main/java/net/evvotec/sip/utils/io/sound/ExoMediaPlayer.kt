/*
 * Adapts a media3 ExoPlayer to the MediaPlayer interface. The player keeps a 30 s back buffer and
 * loads media through the supplied progressive source factory. Instead of callbacks, playback
 * state is published on onStateChanged. prepare() attaches the listener, which forwards READY as
 * Prepared, ENDED as Stopped and player errors as a stream error. Play and pause only toggle
 * playWhenReady, so setSource must come before prepare() for anything to load.
 */
package net.evvotec.sip.utils.io.sound

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.common.collect.ImmutableList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.HashMap

@UnstableApi
class ExoMediaPlayer(
    context: Context,
    dataSourceFactory: ProgressiveMediaSource.Factory,
) : MediaPlayer {

    companion object {
        /**
         * Milliseconds of already played media kept buffered for backward seeks; true keeps it
         * from the preceding keyframe.
         */
        private const val BACK_BUFFER_DURATION_MS = 30000
    }

    private val player: ExoPlayer = ExoPlayer.Builder(context)
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setBackBuffer(BACK_BUFFER_DURATION_MS, true)
                .build()
        )
        .setMediaSourceFactory(dataSourceFactory)
        .build()

    /**
     * A PublishSubject gives subscribers only events emitted after they subscribe, so they should
     * subscribe before prepare(). After onError the subject is terminated and delivers no further
     * states.
     */
    private val stateSubject = PublishSubject.create<MediaPlayer.PlaybackState>()

    /** Prepared and Stopped (ended) states, and playback errors. */
    val onStateChanged: Observable<MediaPlayer.PlaybackState>
        get() = stateSubject

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> stateSubject.onNext(MediaPlayer.PlaybackState.Stopped)
                // READY recurs whenever the player becomes ready again, for example after a seek
                // rebuffers, so Prepared can be emitted more than once.
                Player.STATE_READY -> stateSubject.onNext(MediaPlayer.PlaybackState.Prepared)
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            stateSubject.onError(error)
        }
    }

    override fun play() = player.setPlayWhenReady(true)

    /**
     * Seeks within the current item, which setSource makes the only one.
     */
    override fun seekToPosition(position: Long) = player.seekTo(player.currentMediaItemIndex, position)

    override fun setSourceWithHeaders(uri: Uri, headers: HashMap<String, String>?) =
        setSource(uri)

    override fun currentPosition(): Long = player.currentPosition

    override fun setContentType(type: MediaPlayer.ContentType) {
        // Normal is treated like VoiceCall: both use voice communication usage with speech
        // content, while StreamMusic uses media usage with music content.
        val usageType =
            when (type) {
                MediaPlayer.ContentType.StreamMusic -> C.USAGE_MEDIA
                MediaPlayer.ContentType.VoiceCall -> C.USAGE_VOICE_COMMUNICATION
                MediaPlayer.ContentType.Normal -> C.USAGE_VOICE_COMMUNICATION
            }
        val content =
            when (type) {
                MediaPlayer.ContentType.StreamMusic -> C.AUDIO_CONTENT_TYPE_MUSIC
                MediaPlayer.ContentType.VoiceCall -> C.AUDIO_CONTENT_TYPE_SPEECH
                MediaPlayer.ContentType.Normal -> C.AUDIO_CONTENT_TYPE_SPEECH
            }
        // False leaves audio focus handling to the caller rather than to ExoPlayer.
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(content).setUsage(usageType).build(), false)
    }

    override fun duration(): Long = player.duration

    override fun setSource(uri: Uri) =
        player.setMediaItems(ImmutableList.of(MediaItem.Builder().setUri(uri).build()))

    /**
     * Buffering, a paused player or a suppressed playback all count as not playing.
     */
    override fun isPlaying(): Boolean =
        player.playbackState == Player.STATE_READY && player.playWhenReady && player.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE

    override fun pause() = player.setPlayWhenReady(false)

    /**
     * The listener is attached only here, so state changes before prepare() are not published.
     */
    override fun prepare() =
        player.run {
            addListener(listener)
            prepare()
        }

    override fun release() {
        player.run {
            release()
            removeListener(listener)
        }
    }

    override fun setLooping(looping: Boolean) {
        // REPEAT_MODE_ALL repeats the whole playlist, which here holds a single item.
        player.repeatMode = if (looping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    override fun stop() = player.stop()

}
