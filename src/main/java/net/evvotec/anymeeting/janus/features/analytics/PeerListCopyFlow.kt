/*
 * Sends upstream peer lists through PeerListCopyCollector so that every emission reaches the
 * collector as its own copy; each collect call collects upstream again.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionBase

internal class PeerListCopyFlow(
    private val upstream: Flow<List<PeerConnectionBase>>
) : Flow<List<PeerConnectionBase>> {

    override suspend fun collect(collector: FlowCollector<List<PeerConnectionBase>>) {
        upstream.collect(PeerListCopyCollector(collector))
    }
}
