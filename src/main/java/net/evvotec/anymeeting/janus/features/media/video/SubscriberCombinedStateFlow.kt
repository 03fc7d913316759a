/*
 * Exposes a shared flow of subscriber lists as a flow of per-subscriber videoData flow lists.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal class SubscriberCombinedStateFlow(
    private val upstream: SharedFlow<List<PeerConnectionSubscriber>>
) : Flow<List<Flow<VideoConnectionInfo>>> {
    override suspend fun collect(collector: FlowCollector<List<Flow<VideoConnectionInfo>>>) {
        // Each collector subscribes to the shared upstream through its own adapter, and collection
        // runs until that collector is cancelled.
        upstream.collect(SubscriberCombinedStateCollector(collector))
    }
}
