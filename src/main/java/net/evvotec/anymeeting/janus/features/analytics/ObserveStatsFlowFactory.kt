/*
 * Produces the raw stats stream: on each timerFlow tick, every peer connection currently held is
 * awaited in order, giving one stats list per connection.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineScope

import net.evvotec.anymeeting.janus.data.model.analytics.IStatsItem
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.util.timerFlow

internal class ObserveStatsFlowFactory(
    private val manager: MeetingAnalyticsManager,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(state: ConnectionState): Flow<List<List<IStatsItem>>> {
        // The suspending stateIn waits for the first connection list; later ticks read its latest
        // value.
        val connectionFlow = manager.peerConnections.stateIn(scope)

        return timerFlow {
            connectionFlow.value.map { it.awaitConnection() }
        }
    }
}
