/*
 * Forwards any Throwable to the connection's setError, as a suspend function value for callers
 * that expect one.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class PeerConnectionSipSetErrorReference(
    private val peerConnectionSip: PeerConnectionSip,
) : suspend (Throwable) -> Unit {

    override suspend operator fun invoke(error: Throwable) =
        peerConnectionSip.setError(error)

}
