/*
 * Forwards a publisher's connection-state flow into a collector, or a single DISPOSED state when
 * there is no publisher.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal object ConnectionStateFlatMap {

    suspend operator fun invoke(
        collector: FlowCollector<RtcPeerState>,
        publisher: PeerConnectionPublisher?
    ) {
        // A null publisher therefore reads as disposed, and the collector still receives one
        // value.
        collector.emitAll(publisher?.connectionState ?: flowOf(RtcPeerState.DISPOSED))
    }
}
