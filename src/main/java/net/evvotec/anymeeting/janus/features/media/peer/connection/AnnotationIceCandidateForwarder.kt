package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationIceCandidate

/**
 * Forwards annotation ICE candidates to the peer's candidate stream when their
 * candidateItem.fromAttendantId matches one of the configured handle ids.
 */
class AnnotationIceCandidateForwarder(
    private val firstHandleId: Long,
    private val secondHandleId: Long,
    private val peerConnection: PeerConnectionBase
) {

    suspend operator fun invoke(candidateItem: AnnotationIceCandidate) {
        val peerConnectionId = candidateItem.fromAttendantId
        val candidate = candidateItem.candidate
        // A candidate is dropped when its candidate is null, even if the id matches, and when
        // fromAttendantId equals neither handle id. Either handle id is enough.
        if (candidate != null &&
            (peerConnectionId == firstHandleId || peerConnectionId == secondHandleId)
        ) {
            peerConnection.recentEvents.emit(candidate)
        }
    }
}
