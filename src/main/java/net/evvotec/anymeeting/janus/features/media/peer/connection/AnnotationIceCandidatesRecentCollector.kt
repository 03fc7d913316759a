package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationIceCandidate

/**
 * Start hook of the annotation ICE candidate flow: calls h() on
 * peerConnection.recentEvents before any candidate is collected.
 */
class AnnotationIceCandidatesRecentCollector(
    private val peerConnection: PeerConnectionBase
) {

    /**
     * Runs each time the flow is collected, before the first annotation candidate reaches the
     * collector.
     */
    suspend operator fun invoke(
        collector: FlowCollector<AnnotationIceCandidate>
    ) {
        peerConnection.recentEvents.resetReplayCache()
    }
}
