/*
 * Chooses which subscriber connections screenshare may use: none when screenshare is disabled or
 * the E2EE state holds only salt, otherwise those whose attendee id appears in the allowed list.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection

class EnabledConnectionsFilter {

    suspend operator fun invoke(
        e2eeState: E2eeState,
        isScreenshareEnabled: Boolean,
        connections: List<ConfigurationSubscriberConnection>,
        allowedAttendees: List<Long>
    ): List<ConfigurationSubscriberConnection> = when {
        !isScreenshareEnabled -> listOf()
        e2eeState.hasOnlySalt() -> listOf()
        else -> connections.filter { allowedAttendees.contains(it.attendeeId) }
    }
}
