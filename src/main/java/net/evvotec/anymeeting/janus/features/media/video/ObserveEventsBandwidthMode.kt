/*
 * True when the mode is audio-only or video is on; false only if neither holds.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode

internal class ObserveEventsBandwidthMode {

    operator fun invoke(mode: BandwidthLimitMode, videoStatus: Boolean): Boolean {
        return mode.isAudioOnly() || videoStatus
    }

}
