/*
 * Turns each emitted list of configured connections into subscriber connections obtained from the
 * manager's pool, then empties the pool's idle set.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal class MappedConnectionsFlow(
    private val base: Flow<List<ConfigurationSubscriberConnection>>,
    private val manager: VideoInManager
) : Flow<List<PeerConnectionSubscriber>> {
    override suspend fun collect(collector: FlowCollector<List<PeerConnectionSubscriber>>) {
        base.map { configured ->
            val pool = manager.subscriberConnectionsPool
            val connections = configured.map {
                // Obtained one by one, so the result keeps the order of the configured list.
                pool.obtain(it)
            }
            // The clear runs only after every connection of this emission is obtained, and locks
            // the pool so it cannot interleave with other code synchronized on it.
            synchronized(pool) {
                pool.idleConnections.clear()
            }
            connections
        }.collect(collector)
    }
}
