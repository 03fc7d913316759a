/*
 * Reports whether the audio system is in a call mode, exposing it as a Boolean flow mapped from a
 * state flow of the raw AudioManager mode. Collecting isInCallMode first runs startMonitoring,
 * which refreshes the mode and installs one source of updates: a mode-changed listener on API 31
 * and above, or a polling coroutine below it. Both sources write through updateMode, and
 * stopMonitoring removes whichever source activeListener holds when collection ends.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.call

import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class AudioManagerCallModeMonitor(
    private val audioManager: AudioManager
) {

    private val scope = CoroutineScope(
        context = Dispatchers.Main,
    )

    private val inCallModes = arrayOf(
        AudioManager.MODE_IN_CALL,
        AudioManager.MODE_IN_COMMUNICATION,
    )

    /**
     * Holds an OnModeChangedListener on API 31 and above or a polling Job below it; stopMonitoring
     * casts it back by API level, so it must only hold the type matching the running API.
     */
    private var activeListener: Any? = null

    private val logger: AppLogger =
        LoggerFactory.createLogger("AudioFocusMonitor", "Service call connection")

    private val modeState = MutableStateFlow<Int>(audioManager.mode)

    /**
     * Two different non-call modes both map to false, so equal Booleans can follow each other;
     * equal raw modes are not repeated, because the state flow drops writes of an equal value.
     */
    val isInCallMode: Flow<Boolean> = modeState.map { mode ->
        mode in inCallModes
    }.onStart { startMonitoring() }.onCompletion { stopMonitoring() }

    private fun startMonitoring() {
        updateMode(audioManager.mode)

        // Removes any earlier registration first, so starting again leaves only one listener or
        // polling job active.
        stopMonitoring()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioModeChangedListener(this).let { listener ->
                activeListener = listener
                audioManager.addOnModeChangedListener(Dispatchers.Main.asExecutor(), listener)
            }
        } else {
            // No mode change listener before API 31, so poll the mode while the ringtone is playing
            flow<Int> {
                // Only the ringtone phase is watched. For example, RINGTONE is rechecked each
                // second until the call is answered and the mode becomes IN_CALL, then updateMode
                // pushes IN_CALL and the job ends. Any other starting mode ends the loop at once
                // with a single update.
                while (currentCoroutineContext().isActive && audioManager.mode == AudioManager.MODE_RINGTONE) {
                    delay(1_000)
                }
                updateMode(audioManager.mode)
            }.launchIn(scope).let {
                activeListener = it
            }
        }
    }

    private fun stopMonitoring() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (activeListener as? AudioManager.OnModeChangedListener)?.let { listener ->
                audioManager.removeOnModeChangedListener(listener)
            }
        } else {
            (activeListener as? Job)?.cancel()
        }
        activeListener = null
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private class AudioModeChangedListener(private val monitor: AudioManagerCallModeMonitor) :
        AudioManager.OnModeChangedListener {
        override fun onModeChanged(mode: Int) {
            monitor.updateMode(mode)
        }
    }

    internal fun updateMode(mode: Int) {
        logger.d(
            "current audio mode: ${
                when (mode) {
                    AudioManager.MODE_NORMAL -> "MODE_NORMAL"
                    AudioManager.MODE_RINGTONE -> "MODE_RINGTONE"
                    AudioManager.MODE_IN_CALL -> "MODE_IN_CALL"
                    AudioManager.MODE_IN_COMMUNICATION -> "MODE_IN_COMMUNICATION"
                    AudioManager.MODE_CALL_SCREENING -> "MODE_CALL_SCREENING"
                    AudioManager.MODE_INVALID -> "MODE_INVALID"
                    AudioManager.MODE_CURRENT -> "MODE_CURRENT"
                    else -> "Mode(${mode})"
                }
            }"
        )

        modeState.value = mode
    }
}
