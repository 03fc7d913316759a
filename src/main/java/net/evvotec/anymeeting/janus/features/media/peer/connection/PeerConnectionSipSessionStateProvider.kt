/*
 * Returns the connection's current state value, read fresh on each call, as an untyped value.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class PeerConnectionSipSessionStateProvider(
    private val peerConnectionSip: PeerConnectionSip,
) : () -> Any? {

    override fun invoke() = peerConnectionSip.connectionState.value

}
