/*
 * Passes each Janus connection state change straight to the meeting stats it was built with, with
 * no filtering or conversion.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal class JanusStateUpdater(
    private val stats: MeetingStats
) {
    suspend operator fun invoke(state: ConnectionState) = stats.onJanusStateChanged(state)
}
