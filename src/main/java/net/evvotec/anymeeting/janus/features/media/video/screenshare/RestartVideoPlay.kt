/*
 * Handles a "restart-video-play" attendee event by sending a SIP Restart to the connection whose
 * config names the event's sender; other event types are ignored.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.features.media.peer.connection.SipCommand

internal suspend fun ScreenshareInManager.restartVideoPlay(event: AttendeeEvent) {
    if (event.type != "restart-video-play") return
    val connections = connections.first() ?: return
    val attendantId = event.fromAttendeeId
    // With no sender id, no connections or no match, nothing is sent.
    val connection = attendantId?.let { id ->
        connections.find { it.connectionConfig.value.attendeeId == id }
    }
    connection?.sendSipCommand(SipCommand.Restart)
}
