/*
 * Passes each fireflow connection state to MeetingStats.logConnectionResult and tags every entry
 * with the fixed label "fireflowConnect", one call per emission.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal class FireflowStateCollector(
    private val stats: MeetingStats
) : suspend (ConnectionState) -> Unit {
    override suspend fun invoke(state: ConnectionState) {
        stats.logConnectionResult(state, "fireflowConnect")
    }
}
