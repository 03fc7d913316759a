/*
 * Publishes the new state first, then detaches the plugin over the socket and cleans up the peer
 * connection.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

private suspend fun PeerConnectionSip.disconnectWith(newState: RtcPeerState) {
    connectionState.value = newState
    val currentPluginData = config.pluginData
    detachPlugin(socketConnection, currentPluginData)
    cleanupPeerConnection()
}
