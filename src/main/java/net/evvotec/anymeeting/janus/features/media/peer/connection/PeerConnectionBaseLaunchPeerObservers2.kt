/*
 * Suspend callback that only debug-logs the received localDescriptionSet flag through the owning
 * connection's logger; it changes no state.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class PeerConnectionBaseLaunchPeerObservers2(
    private val connection: PeerConnectionBase
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(
        localDescriptionSet: Boolean
    ) {
        connection.logger.d("localDescriptionSet $localDescriptionSet")
    }
}
