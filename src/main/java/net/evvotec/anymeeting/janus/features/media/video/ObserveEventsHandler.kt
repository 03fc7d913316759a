/*
 * Reacts to attendee signalling events by their type string, either forwarding them to the current
 * publisher or forcing the outgoing camera off and reporting who did it.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByUser
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.features.media.peer.connection.SipCommand

internal class ObserveEventsHandler(private val manager: VideoOutManager) {

    suspend operator fun invoke(event: AttendeeEvent) {
        // Event types that are not listed are ignored.
        when (event.type) {
            "request-key-frame" -> {
                // Both publisher commands do nothing when no publisher connection exists.
                manager.publisherConnection.value?.requestKeyFrame()
            }

            "restart-video-publish" -> {
                manager.publisherConnection.value?.sendSipCommand(SipCommand.Restart)
            }

            "force-video-muted" -> {
                // A forced mute for screen share is skipped entirely, leaving the camera selection
                // unchanged.
                if (event.isScreenShare == true) return
                manager.selectedCameraId.value = null
                // Suspends until the attendee list emits, then matches the sender by comparing the
                // attendee id as a string.
                val videoInReason = manager.attendeeList
                    .first()
                    .firstOrNull { it.attendantId == event.fromAttendeeId?.toString() }
                    ?.let { attendant ->
                        VideoDisabledByUser(
                            videoType = VideoDisableReason.VideoType.OUTGOING,
                            attendant = attendant
                        )
                    }
                // If the sender is not found, the camera stays cleared but no reason is emitted.
                if (videoInReason != null) {
                    manager.videoDisableReason.emit(videoInReason)
                }
            }
        }
    }
}
