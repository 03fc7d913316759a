/*
 * Adapts each emitted subscriber list into a list of the subscribers' videoData flows and forwards
 * it downstream.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal class SubscriberCombinedStateCollector(
    private val downstream: FlowCollector<List<Flow<VideoConnectionInfo>>>
) : FlowCollector<List<PeerConnectionSubscriber>> {
    override suspend fun emit(value: List<PeerConnectionSubscriber>) {
        // The output list matches the input in order and size; the flows themselves are not
        // collected here.
        downstream.emit(value.map { it.videoData })
    }
}
