/*
 * Streams a voicemail recording over HTTP with a bearer token, using either an ExoPlayer-backed
 * player with a disk cache or the base class's player. shouldPrepare builds the request from the
 * current voicemail. With ExoPlayer, a subscription to the player's state stream calls resume once
 * the player is prepared, and reset on any other state or on an error. onTimeChanged stores the
 * elapsed value per voicemail id in positions and forwards progress. reset disposes the
 * subscription, releases the player, cancels the timer and zeroes the stored position. Set
 * voicemail before play or startPlayback, because preparing throws otherwise.
 */
package net.evvotec.sip.utils.io

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.widget.Toast
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer
import net.evvotec.sip.utils.io.sound.ExoMediaPlayer
import net.evvotec.sip.utils.io.sound.MediaPlayer
import net.evvotec.sip.utils.io.sound.UHttpSourceFactory
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class VoicemailPlayer(
    context: Context,
    private val networkRepository: INetworkRepository,
    private val useExoPlayer: Boolean,
) : BaseAudioPlayer(context) {

    /**
     * Recording to play. While it is null, shouldPrepare throws IOException, and positions is
     * keyed by its voicemailId.
     */
    var voicemail: Voicemail? = null
    /**
     * Subscription to ExoMediaPlayer state changes. It is created only in the ExoPlayer branch of
     * createPlayer and disposed by reset and restartAt.
     */
    private var stateObserver: Disposable? = null
    /**
     * Last elapsed value per voicemail id, narrowed from Long with toInt. It is written on each
     * time tick and set to 0 by reset.
     */
    val positions = mutableMapOf<Int, Int>()
    /**
     * When false, onTimeChanged neither records positions nor reports progress.
     */
    var trackingProgress: Boolean = true

    /**
     * Disk cache under cacheDir/voicemails/cache, evicting least recently used entries. It is
     * non-null only when useExoPlayer is true.
     */
    val cache: SimpleCache?

    init {
        val logger = LoggerFactory.createLogger(
            AppSoftwareLevel.App,
            AppFeature.Common
        )

        if (useExoPlayer) {
            val exoCacheDir = File(context.cacheDir, "voicemails/cache")
            cache = SimpleCache(exoCacheDir, LeastRecentlyUsedCacheEvictor(VOICEMAIL_CACHE_MAX_BYTES))
        } else {
            cache = null
        }
        logger.logObjectDebug("Use use exo player: $useExoPlayer", null)
        // Routes playback to the voice-call audio stream instead of the default media stream.
        streamType = AudioManager.STREAM_VOICE_CALL
    }

    override fun shouldPrepare(player: MediaPlayer): Boolean {
        // The network check runs first, so an offline device fails with IOException before any
        // token is requested.
        if (!networkRepository.isNetworkAvailable()) {
            throw IOException("no internet")
        }

        voicemail?.let { voicemail ->
            val headers = HashMap<String, String>()
            headers["Authorization"] =
                "Bearer " + CallScapeApp.appComponent.tokenProvider().getToken("scope.voice")?.accessToken
            // The record-content URL carries the voicemail id as a decimal query value, formatted
            // with Locale.ROOT so the digits stay ASCII in any locale. For example, id 42 gives
            // VoiceMailID=42, and the result then passes through resolveBaseUrl.
            player.setSourceWithHeaders(
                Uri.parse(
                    RestApiServiceGenerator.resolveBaseUrl(String.format(
                        Locale.ROOT,
                        "https://api.voice.example/legacy/voice/voiceMails/getRecordContent?VoiceMailID=%1\$d",
                        voicemail.voicemailId
                    )).toString()
                ),
                headers
            )
            return true
        } ?: throw IOException("No file")
    }

    override fun onError() {
        ToastExt.showToast(context, R.string.e_opening_voicemail, Toast.LENGTH_LONG)
    }

    /**
     * The state subscription is dropped first, so state changes of the discarded player stop
     * triggering reset or resume.
     */
    override fun restartAt(position: Int) {
        stateObserver?.let {
            if (!it.isDisposed) it.dispose()
        }
        stateObserver = null
        super.restartAt(position)
    }

    /**
     * The total comes from the voicemail metadata, not from the player: a durationSeconds of 90 is
     * reported as 90000 ms, alongside the unchanged elapsed value.
     */
    override fun onTimeChanged(total: Long, elapsed: Long) {
        if (!trackingProgress) {
            return
        }
        voicemail?.let {
            positions[it.voicemailId] = elapsed.toInt()
            val totalDurationMillis = TimeUnit.SECONDS.toMillis(it.durationSeconds.toLong())
            onPlayerListener?.onProgress(totalDurationMillis, elapsed)
        }
    }

    override fun createPlayer(): MediaPlayer {
        // An existing mediaPlayer is reused as is. Only a newly built ExoMediaPlayer gets a state
        // subscription.
        var player: MediaPlayer? = mediaPlayer
        if (player == null) {
            if (useExoPlayer) {
                // With a cache, data already on disk is read through FileDataSource and the rest
                // is fetched through UHttpSourceFactory. Without a cache, every read goes through
                // UHttpSourceFactory.
                val mediaSourceFactory =
                    cache?.let {
                        ProgressiveMediaSource.Factory(
                            CacheDataSource.Factory()
                                .setCache(it)
                                .setUpstreamDataSourceFactory(UHttpSourceFactory())
                                .setCacheReadDataSourceFactory(FileDataSource.Factory())
                        )
                    }
                        ?: ProgressiveMediaSource.Factory(UHttpSourceFactory())
                val exoMediaPlayer = ExoMediaPlayer(context, mediaSourceFactory)
                // Prepared starts playback through resume. Every other reported state resets the
                // player. A stream error shows the toast and then resets.
                stateObserver = exoMediaPlayer.onStateChanged.subscribe(
                    { state ->
                        when (state) {
                            MediaPlayer.PlaybackState.Prepared -> resume()
                            else -> reset()
                        }
                    },
                    {
                        onError()
                        reset()
                    }
                )
                player = exoMediaPlayer
            } else {
                player = super.createPlayer()
            }
        }
        return player
    }

    /**
     * For ExoPlayer only stop and release are called, and reset clears the mediaPlayer reference
     * afterwards.
     */
    override fun releasePlayer() {
        if (useExoPlayer) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } else {
            super.releasePlayer()
        }
    }

    /**
     * The subscription is disposed before releasePlayer, so the player being torn down cannot call
     * back into resume or reset.
     */
    override fun reset() {
        stateObserver?.let {
            if (!it.isDisposed) it.dispose()
        }
        stateObserver = null
        focusDelayed = false
        active = false
        onPlayerListener?.onStop()
        releasePlayer()
        mediaPlayer = null
        timeTask?.cancel()
        timeTask = null
        // The current voicemail's stored position goes back to 0, so a reset forgets where that
        // voicemail stopped.
        voicemail?.let {
            positions[it.voicemailId] = 0
        }
    }

    /** Plays the current voicemail from position and tells isPlayingStarted whether playback started. */
    fun startPlayback(listener: Listener?, isPlayingStarted: (Boolean) -> Unit, position: Int): Boolean {
        val started = play(null, listener, position)
        isPlayingStarted(started)
        return started
    }

    fun isCurrentVoicemail(voicemail: Voicemail?): Boolean {
        voicemail ?: return false
        val currentVoicemail = this.voicemail ?: return false
        // True only when both voicemails are non-null, their ids match (compared as Long) and the
        // player is active.
        return currentVoicemail.voicemailId.toLong() == voicemail.voicemailId.toLong() && active
    }
}

/** Upper bound for the voicemail audio cache; the least recently used entries go first. */
private const val VOICEMAIL_CACHE_MAX_BYTES = 50L * 1024 * 1024
