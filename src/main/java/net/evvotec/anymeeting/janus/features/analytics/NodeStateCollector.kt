/*
 * Hands each node connection state to MeetingStats.onNodeStateChanged, one call per emission, with
 * no filtering and no state of its own.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal class NodeStateCollector(
    private val stats: MeetingStats
) : suspend (ConnectionState) -> Unit {
    override suspend fun invoke(state: ConnectionState) {
        stats.onNodeStateChanged(state)
    }
}
