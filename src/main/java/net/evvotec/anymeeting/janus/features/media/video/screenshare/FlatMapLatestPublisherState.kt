/*
 * Relays a publisher's connection-state flow into the collector, and emits a single DISPOSED state
 * instead when no publisher is given.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

private class FlatMapLatestPublisherState {
    suspend operator fun invoke(
        collector: FlowCollector<RtcPeerState>,
        publisher: PeerConnectionPublisher?
    ) {
        // With a null publisher, emitAll returns at once after DISPOSED, because flowOf completes
        // after its only value.
        collector.emitAll(
            publisher?.connectionState ?: flowOf(RtcPeerState.DISPOSED)
        )
    }
}
