/*
 * Builds the flow of ICE candidates fed to a peer. The base's local and remote stream flags are
 * combined into one flag, whenTrue pairs that flag with base.recentEvents, and each candidate that
 * comes out is offered to the peer.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.util.whenTrue

internal class IceCandidateFlowMapper(
    private val base: PeerConnectionBase
) : (IRtcPeer) -> Flow<Candidate> {

    override fun invoke(peer: IRtcPeer): Flow<Candidate> {
        return base.hasLocalStream.combine(base.hasRemoteStream) { hasLocalStream, hasRemoteStream ->
            hasLocalStream && hasRemoteStream
        }.whenTrue { base.recentEvents }.onEach { candidate ->
            if (candidate.sdp != null) {
                // Candidates without SDP still pass downstream through onEach and are only kept
                // off the peer.
                peer.addIceCandidate(candidate)
            }
        }
    }
}
