package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventTrickle

/**
 * Forwards incoming trickle events to the peer connection's event stream.
 *
 * This class is responsible for taking a JanusEventTrickle produced by the
 * TrickleEventFlow and emitting the contained candidate into
 * peerConnection.recentEvents so downstream observers can react.
 *
 * @property peerConnection PeerConnection receiving forwarded events
 */
class IceCandidatesTrickleForwarder(
    private val peerConnection: PeerConnectionBase
) {

    suspend operator fun invoke(trickle: JanusEventTrickle) {
        // Every event is forwarded unfiltered. Handle filtering comes from the
        // JanusPluginEventFilter on the upstream flow.
        peerConnection.recentEvents.emit(trickle.candidate)
    }
}
