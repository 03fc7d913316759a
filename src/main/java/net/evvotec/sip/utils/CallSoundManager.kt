/*
 * Plays and stops call-progress sounds, each through its own SoundPlayer built from a map of
 * country codes to asset paths. Callers pass one of the integer sound-type constants to playSound
 * and later the same constant to stopSound. Only ringback sends analytics: a start event with its
 * asset path, and a stop event with path and elapsed milliseconds.
 */
package net.evvotec.sip.utils

import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.utils.io.SoundPlayer

/**
 * Sound manager for call sounds; ringback tones are chosen per country
 */
@Suppress("MaxLineLength")
internal object CallSoundManager {
    /**
     * Several countries share one asset, for example DE, IT and NL. The other maps below list only
     * US.
     */
    private val ringbackSounds: Map<String, String> =
        mapOf(
            "US" to "sounds/ringback.mp3",
            "GB" to "sounds/ringback_GB.ogg",
            "AU" to "sounds/ringback_AU.ogg",
            "DE" to "sounds/ringback_DE_IT_NL.ogg",
            "IT" to "sounds/ringback_DE_IT_NL.ogg",
            "NL" to "sounds/ringback_DE_IT_NL.ogg",
            "JP" to "sounds/ringback_JA.wav",
            "BE" to "sounds/ringback_BE.wav",
            "LU" to "sounds/ringback_LU.wav",
            "IE" to "sounds/ringback_IE.wav",
            "AT" to "sounds/ringback_AT.wav",
            "FR" to "sounds/ringback_FR.wav",
            "CH" to "sounds/ringback_CH.wav",
        )
    private val callWaitSounds: Map<String, String> =
        mapOf(
            "US" to "sounds/sound_call_wait.mp3",
        )
    private val errorSounds: Map<String, String> =
        mapOf(
            "US" to "sounds/sound_error.wav",
        )

    private val connectingSounds: Map<String, String> =
        mapOf(
            "US" to "sounds/connecting.mp3",
        )

    private val criticalSounds: Map<String, String> =
        mapOf(
            "US" to "sounds/sound_critical.ogg",
        )

    val vibrationPattern = longArrayOf(1000, 1000)

    private val ringbackPlayer: SoundPlayer
    private val callWaitPlayer: SoundPlayer
    private val errorPlayer: SoundPlayer
    private val connectingPlayer: SoundPlayer
    private val connectingAltPlayer: SoundPlayer
    private val criticalPlayer: SoundPlayer

    /**
     * All players are created on first access to this object, so CallScapeApp.globalStorage() must
     * be ready by then.
     */
    init {
        ringbackPlayer = SoundPlayer(ringbackSounds, CallScapeApp.globalStorage())
        callWaitPlayer = SoundPlayer(callWaitSounds, CallScapeApp.globalStorage())
        errorPlayer = SoundPlayer(errorSounds, CallScapeApp.globalStorage())
        connectingPlayer = SoundPlayer(connectingSounds, CallScapeApp.globalStorage())
        // Uses the same asset map as connectingPlayer but is a separate player, so the alternative
        // connecting sound is started and reset independently of the normal one.
        connectingAltPlayer = SoundPlayer(connectingSounds, CallScapeApp.globalStorage())
        criticalPlayer = SoundPlayer(criticalSounds, CallScapeApp.globalStorage())
    }

    /**
     * A soundType that is not one of the constants matches no branch and does nothing. Ringback
     * and both connecting sounds pass true to play, while error and critical pass false.
     */
    fun playSound(soundType: Int) {
        when (soundType) {
            SOUND_RINGBACK -> {
                ringbackPlayer.play(true)
                // No start event is logged when the player has no asset path.
                ringbackPlayer.assetPath?.let {
                    val helper = CallScapeApp.callSoundAnalyticsHelper()
                    val builder = Event.Builder(EventNames.CALL_START_PLAYING_SOUND)
                    builder.addParamObject(ParamNames.NAME, it)
                    val event = builder.build()
                    helper.analytics.logEvent(event)
                }
            }
            // Call wait starts the player's replay timer rather than playing directly.
            SOUND_CALL_WAIT -> callWaitPlayer.startReplayTimer()
            SOUND_ERROR -> errorPlayer.play(false)
            SOUND_CONNECTING -> connectingPlayer.play(true)
            ALTERNATIVE_SOUND_CONNECTING -> connectingAltPlayer.play(true)
            SOUND_CRITICAL_ERROR -> criticalPlayer.play(false)
        }
    }

    /**
     * Elapsed time is -1 when the player's start time holds -1, and then nothing is logged.
     * Example: started at 10_000 and stopped at 13_500 gives 3_500. Both callers run this before
     * ringbackPlayer.reset().
     */
    private fun CallSoundManager.reportSoundStop() {
        val path = ringbackPlayer.assetPath
        val duration =
            ringbackPlayer.startTimeMillis.takeIf { it != -1L }
                ?.let { System.currentTimeMillis() - ringbackPlayer.startTimeMillis } ?: -1

        if (duration != -1L) {
            path?.let {
                val helper = CallScapeApp.callSoundAnalyticsHelper()
                val builder = Event.Builder(EventNames.CALL_STOP_PLAYING_SOUND)
                builder.addParamObject(ParamNames.NAME, it)
                builder.addParamObject(ParamNames.DURATION, duration)
                val event = builder.build()
                helper.analytics.logEvent(event)
            }
        }
    }

    fun stopSound(soundType: Int) {
        when (soundType) {
            SOUND_RINGBACK -> {
                reportSoundStop()
                ringbackPlayer.reset()
            }

            SOUND_CALL_WAIT -> callWaitPlayer.reset()
            SOUND_ERROR -> errorPlayer.reset()
            SOUND_CONNECTING -> connectingPlayer.reset()
            ALTERNATIVE_SOUND_CONNECTING -> connectingAltPlayer.reset()
            SOUND_CRITICAL_ERROR -> criticalPlayer.reset()
        }
    }

    /**
     * Resets the ringback, call-wait and both connecting players; the error and critical players
     * are left as they are.
     */
    fun stopAllSounds() {
        reportSoundStop()
        ringbackPlayer.reset()
        callWaitPlayer.reset()
        connectingPlayer.reset()
        connectingAltPlayer.reset()
    }

    const val SOUND_RINGBACK = 0
    const val SOUND_CALL_WAIT = 1
    const val SOUND_ERROR = 2
    const val SOUND_CONNECTING = 3
    const val ALTERNATIVE_SOUND_CONNECTING = 4
    const val SOUND_CRITICAL_ERROR = 5
}
