/*
 * Recomputes the value passed to setScreenShared from the current call volume. This runs whenever
 * a system setting changes or the interactor's error state settles. start registers a content
 * observer on all system settings and subscribes with the service as lifecycle owner, and both
 * paths lead into updateMuteState. The conference state stream only sets notConnected, which is
 * true while the conference is not idle or closed and gates the debug log.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import androidx.lifecycle.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.debounce
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.isIdleOrClosed
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class VolumeChangeObserver(
    internal val context: Context,
    private val meetingInteractor: IMeetingInteractor
) {

    private val sLogger: AppLogger = LoggerFactory.createLogger("VolumeChangeObserver", "UI")
    internal var volumeObserver: VolumeObserver? = null
    private var notConnected = false
    private val audioManager: AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private fun updateMuteState(): Unit = with(meetingInteractor) {
        // A Bluetooth AudioDevice in the error state selects the Bluetooth SCO stream. Any other
        // value, including null or a non-device, selects the voice call stream.
        val stream = if (
            (getErrorState().value as? AudioDevice)?.type == AudioDeviceType.BLUETOOTH
        ) AudioManager.STREAM_BLUETOOTH_SCO else AudioManager.STREAM_VOICE_CALL
        val volume = audioManager?.getStreamVolume(stream)
        if (notConnected) {
            sLogger.d("Changed volume=$volume, device=${getErrorState().value}")
        }
        // Without an AudioManager there is no volume, so nothing is set.
        volume ?: return
        // True when the volume is at or below a floor: 1 for Bluetooth SCO, otherwise the stream's
        // minimum. For example, a voice call minimum of 1 with volume 1 gives true, and volume 4
        // gives false.
        setScreenShared(
            volume <= (if (stream == AudioManager.STREAM_BLUETOOTH_SCO) 1 else {
                audioManager?.getStreamMinVolume(stream)
            } ?: 1)
        )
    }

    fun start(service: ConferenceConnectionService) {
        // This guard makes repeated start calls register the observers only once.
        if (volumeObserver === null) {
            val observer = VolumeObserver().also {
                context.contentResolver.registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    it,
                )
            }
            volumeObserver = observer
            // A one-second debounce makes rapid error state changes trigger a single recompute.
            meetingInteractor.getErrorState().debounce(1000L).observe(service) {
                updateMuteState()
            }
            meetingInteractor.getConferenceState().map { it.isIdleOrClosed }.distinctUntilChanged().observe(service) {
                notConnected = !it
            }
        }
    }

    internal inner class VolumeObserver : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            updateMuteState()
        }
    }
}
