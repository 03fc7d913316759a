/*
 * Adapts the framework android.media.MediaPlayer to the MediaPlayer interface by subclassing it
 * and mapping each interface call onto the matching framework method. The context is kept only for
 * the setDataSource overloads that take a Uri.
 */
package net.evvotec.sip.utils.io.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri

class SimpleMediaPlayer(private val context: Context) : android.media.MediaPlayer(), MediaPlayer {

    override fun play() = start()

    /**
     * Positions beyond the Int range are truncated by toInt().
     */
    override fun seekToPosition(position: Long) = seekTo(position.toInt())

    override fun setSourceWithHeaders(uri: Uri, headers: HashMap<String, String>?) =
        setDataSource(context, uri, headers)

    override fun currentPosition(): Long = currentPosition.toLong()


    /**
     * Normal shares the voice call stream with VoiceCall.
     */
    override fun setContentType(type: MediaPlayer.ContentType) = setAudioAttributes(
        AudioAttributes.Builder()
            .setLegacyStreamType(
                when (type) {
                    MediaPlayer.ContentType.VoiceCall -> AudioManager.STREAM_VOICE_CALL
                    MediaPlayer.ContentType.StreamMusic -> AudioManager.STREAM_MUSIC
                    MediaPlayer.ContentType.Normal -> AudioManager.STREAM_VOICE_CALL
                }
            )
            .build()
    )


    override fun duration() = duration.toLong()

    override fun setSource(uri: Uri) = setDataSource(context, uri)

    /**
     * Asynchronous: readiness arrives through OnPreparedListener rather than on return.
     */
    override fun prepare() = prepareAsync()

}
