package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventTrickle

/**
 * Start hook of the trickle event flow: calls h() on peerConnection.recentEvents
 * before any trickle event is collected.
 *
 * @property peerConnection PeerConnection whose recentEvents stream is used
 */
class IceCandidatesRecentCollector(
    private val peerConnection: PeerConnectionBase
) {

    /**
     * Runs before upstream trickle events are collected, so h() on recentEvents runs once per
     * collection.
     */
    suspend operator fun invoke(
        collector: FlowCollector<JanusEventTrickle>
    ) {
        peerConnection.recentEvents.resetReplayCache()
    }
}
