/*
 * For restart-video-play events only, sends a Restart SIP command to the video subscriber whose
 * connection config names the event's sender; other event types are ignored.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber
import net.evvotec.anymeeting.janus.features.media.peer.connection.SipCommand

// Ante "restart-video-play" reinicia la conexión del asistente indicado en el evento.
internal class AttendeeEventHandler(private val manager: VideoInManager) {
    suspend operator fun invoke(event: AttendeeEvent) {
        if (event.type == "restart-video-play") {
            // first() suspends for one snapshot of the list; a null list or no matching subscriber
            // sends nothing.
            manager.videoEvents.first()
                ?.find { it.connectionConfig.value.attendeeId == event.fromAttendeeId }
                ?.sendSipCommand(SipCommand.Restart)
        }
    }
}
