/*
 * Maps each upstream list of subscriber connections to subscribers obtained from the manager's
 * pool, gives each a VideoSimulcastConfig(2, 2), then clears the pool's idle connections and emits
 * the list.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal class SubscribersFlow(
    private val upstream: Flow<List<ConfigurationSubscriberConnection>>,
    private val manager: ScreenshareInManager
) : Flow<List<PeerConnectionSubscriber>> {

    override suspend fun collect(collector: FlowCollector<List<PeerConnectionSubscriber>>) {
        upstream.collect { it.createSubscribers(collector) }
    }

    private suspend fun List<ConfigurationSubscriberConnection>.createSubscribers(
        collector: FlowCollector<List<PeerConnectionSubscriber>>
    ) {
        with(manager.subscriberConnectionsPool) {
            val subscribersList = map {
                obtain(it).apply {
                    simulcastConfig.value = VideoSimulcastConfig(2, 2)
                }
            }

            // Drop the pool's idle connections once the subscribers are created
            synchronized(manager.subscriberConnectionsPool) {
                // The clear runs under the pool's monitor, so other code that touches
                // idleConnections is serialized with it only if it locks the same object.
                idleConnections.clear()
            }

            // An empty upstream list still clears the idle connections and emits an empty list.
            collector.emit(subscribersList)
        }
    }
}
