/*
 * Per-peer callback that hands the peer observer's errors flow to emitTo, with the owning
 * connection's eventFlow as target, returning emitTo's result as Any?.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.util.emitTo

internal class PeerConnectionBaseLaunchPeerObservers4(
    private val connection: PeerConnectionBase
) : Function1<IRtcPeer, Any?> {
    override fun invoke(peer: IRtcPeer) = peer.observer.errors.emitTo(
        connection.eventFlow
    )
}
