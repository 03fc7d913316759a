/*
 * Decides whether to send video: true only when the peer is connected and the latest SendVideoToFs
 * asks for video.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.node.event.SendVideoToFs
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class PeerConnectionSipSendVideoPredicate : suspend (RtcPeerState, SendVideoToFs?) -> Boolean {

    /**
     * A null SendVideoToFs counts as no video, so the result is false.
     */
    override suspend operator fun invoke(
        rtcPeerState: RtcPeerState,
        sendVideoToFs: SendVideoToFs?
    ): Boolean = rtcPeerState.isConnected() && (sendVideoToFs?.video ?: false)

}
