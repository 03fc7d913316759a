/*
 * Tears down a publisher by recording the given state, detaching the plugin over the socket
 * connection, and then cleaning up the peer connection.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class PublisherDisconnectAction(
    private val publisher: PeerConnectionPublisher,
    private val state: RtcPeerState
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(publisher) {
        // Set before teardown, so the state is already visible while detaching.
        connectionState.value = state
        detachPlugin(socketConnection, configuration.pluginData)
        cleanupPeerConnection()
    }
}
