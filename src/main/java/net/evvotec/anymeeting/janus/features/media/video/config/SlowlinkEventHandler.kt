package net.evvotec.anymeeting.janus.features.media.video.config

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventSlowLink

internal class SlowlinkEventHandler(private val manager: VideoSubscriberConfigManager) {
    suspend operator fun invoke(event: JanusEventSlowLink) {
        // Events missing sender or lost are dropped, as are events for non-video media.
        val handleId = event.sender ?: return
        val lost = event.lost ?: return
        if (event.media != "video") return
        val videoInfo = with(manager) { videoInfoList.getByHandleId(handleId) }
        // The notice goes to the attendee whose video the handle carries; an unknown handle gives a null id, which is
        // skipped.
        manager.sendAttendeeSlowlink(videoInfo?.attendeeId, lost)
    }
}
