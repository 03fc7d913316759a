package net.evvotec.sip.utils.io.sound

import android.net.Uri

/**
 * The player the app's audio players (voicemail, greeting, ringtone preview) drive: the platform
 * player ([SimpleMediaPlayer]) or ExoPlayer for streamed, cached voicemail ([ExoMediaPlayer]).
 */
interface MediaPlayer {

    /** The audio stream the sound plays on. */
    enum class ContentType {
        VoiceCall,
        StreamMusic,
        Normal
    }

    enum class PlaybackState {
        Prepared,
        Stopped
    }

    fun setSource(uri: Uri)

    fun setSourceWithHeaders(uri: Uri, headers: HashMap<String, String>?)

    fun setContentType(type: ContentType)

    /** Starts preparing; readiness is reported by the player's own listener. */
    fun prepare()

    fun play()

    fun pause()

    fun stop()

    fun release()

    fun seekToPosition(position: Long)

    fun currentPosition(): Long

    fun duration(): Long

    fun isPlaying(): Boolean

    fun setLooping(looping: Boolean)
}
