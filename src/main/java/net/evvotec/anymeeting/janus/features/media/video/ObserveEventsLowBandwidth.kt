/*
 * When the uplink bandwidth mode is audio-only, emits a low-bandwidth disable reason for outgoing
 * video on the manager's videoDisableReason; other modes emit nothing, and the camera itself is
 * not touched here.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByLowBandwidth
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode

internal class ObserveEventsLowBandwidth(
    private val manager: VideoOutManager
) {

    suspend operator fun invoke(videoMode: BandwidthLimitMode) {
        if (videoMode.isAudioOnly()) {
            val reason = VideoDisabledByLowBandwidth(
                videoType = VideoDisableReason.VideoType.OUTGOING
            )
            manager.videoDisableReason.emit(reason)
        }
    }

}
