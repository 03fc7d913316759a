/*
 * Disposes the current peer, and does nothing when no peer is set.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

private suspend fun PeerConnectionBase.disposePeer() {
    peer.value?.dispose()
}
