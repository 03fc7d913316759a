/*
 * Hands each Janus connection state to MeetingStats.onJanusStateChanged, one call per emission;
 * the collector keeps no state beyond the stats it was built with.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal class JanusStateCollector(
    private val stats: MeetingStats
) : suspend (ConnectionState) -> Unit {
    override suspend fun invoke(state: ConnectionState) {
        stats.onJanusStateChanged(state)
    }
}
