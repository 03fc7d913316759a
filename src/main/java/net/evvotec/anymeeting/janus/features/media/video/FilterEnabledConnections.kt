/*
 * Chooses which configured subscriber connections to keep from the encryption state, testing the
 * cases in order.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection

internal fun filterEnabledConnections(
    e2eeState: E2eeState,
    e2eeEnabledRemotely: Boolean,
    configuredConnections: List<ConfigurationSubscriberConnection>,
    enabledAttendees: Set<Long>
) = when {
    !e2eeEnabledRemotely || e2eeState.hasOnlySalt() -> emptyList()
    // Reached only when not salt-only, so a salt keeps every connection; without one, only
    // attendees in enabledAttendees pass.
    e2eeState.salt != null -> configuredConnections
    else -> configuredConnections.filter { it.attendeeId in enabledAttendees }
}
