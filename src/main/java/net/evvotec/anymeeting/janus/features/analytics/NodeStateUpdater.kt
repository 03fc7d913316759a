/*
 * Passes each node connection state change straight to the meeting stats, with no filtering or
 * conversion.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal class NodeStateUpdater(
    private val stats: MeetingStats
) {
    suspend operator fun invoke(state: ConnectionState) = stats.onNodeStateChanged(state)
}
