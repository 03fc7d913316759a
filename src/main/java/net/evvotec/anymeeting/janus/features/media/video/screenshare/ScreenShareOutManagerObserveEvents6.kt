/*
 * Routes attendee events to the outgoing screen share. A forced mute stops capture and reports who
 * caused it. Key-frame and restart requests go to the current publisher and are ignored when there
 * is none.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByUser
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.features.media.peer.connection.SipCommand

internal suspend fun ScreenShareOutManager.observeEvents6(event: AttendeeEvent) {
    when (event.type) {
        "force-video-muted" -> {
            // Only screen-share mutes apply here; a null flag is treated like false.
            if (event.isScreenShare == true) {
                stopCapture()
                // Matches the first value of the attendee list by string id; with no match,
                // capture still stops but no reason is emitted.
                attendeeList.first()
                    .find { it.attendantId == event.fromAttendeeId?.toString() }
                    ?.let {
                        videoDisableReason.emit(
                            VideoDisabledByUser(
                                videoType = VideoDisableReason.VideoType.SCREENSHARE,
                                attendant = it
                            )
                        )
                    }
            }
        }

        "request-key-frame" -> screenShareState.value?.requestKeyFrame()
        "restart-video-publish" -> {
            screenShareState.value?.sendSipCommand(SipCommand.Restart)
        }
    }
}
