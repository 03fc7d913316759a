/*
 * Wraps each received publisher in its own one-element list for downstream, so a list never holds
 * earlier publishers.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal class PublisherListCollector(
    private val downstream: FlowCollector<List<PeerConnectionPublisher>>
) : FlowCollector<PeerConnectionPublisher> {
    override suspend fun emit(value: PeerConnectionPublisher) {
        downstream.emit(listOf(value))
    }
}
