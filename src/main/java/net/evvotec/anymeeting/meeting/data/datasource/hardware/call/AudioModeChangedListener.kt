/*
 * Forwards each audio mode change that AudioManager reports to the monitor's updateMode, passing
 * the mode value through unchanged.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.call

import android.media.AudioManager

class AudioModeChangedListener(private val monitor: AudioManagerCallModeMonitor) :
    AudioManager.OnModeChangedListener {

    override fun onModeChanged(mode: Int) {
        monitor.updateMode(mode)
    }
}
