/*
 * Function object that maps a peer connection to its connectionState property and returns it
 * untyped as Any?.
 */
package net.evvotec.anymeeting.janus.features

import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionBase

internal class MapPeerStateTransform : (PeerConnectionBase) -> Any? {
    override fun invoke(matcher: PeerConnectionBase): Any? {
        return matcher.connectionState
    }
}
