/*
 * Per-peer callback that hands the peer observer's connectionState flow to emitTo, with the owning
 * connection's connectionState as target, and returns emitTo's result unchanged.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.util.emitTo

internal class PeerConnectionBaseLaunchPeerObservers3(
    private val connection: PeerConnectionBase
) : Function1<IRtcPeer, Any?> {
    override fun invoke(peer: IRtcPeer) =
        peer.observer.connectionState.emitTo(
            connection.connectionState
        )
}
