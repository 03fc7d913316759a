/*
 * Exposes a publisher flow as single-publisher lists by collecting the upstream through
 * PublisherListCollector, so publishers A then B give [A] then [B].
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

private class PublisherListFlow(
    private val upstream: Flow<PeerConnectionPublisher>
) : Flow<List<PeerConnectionPublisher>> {
    override suspend fun collect(collector: FlowCollector<List<PeerConnectionPublisher>>) {
        upstream.collect(PublisherListCollector(collector))
    }
}
