/*
 * Publishes the given state first, then detaches the plugin, and only then cleans up the peer
 * connection.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal suspend fun PeerConnectionSubscriber.disconnectBlock(state: RtcPeerState) {
    connectionState.value = state
    detachPlugin(socketConnection, pluginData)
    cleanupPeerConnection()
}
