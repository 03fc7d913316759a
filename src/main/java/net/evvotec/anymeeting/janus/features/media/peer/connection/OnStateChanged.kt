/*
 * Resets both counters on connect, queues a Restart on ERROR, and drops the scope on DISPOSED.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

private suspend fun PeerConnectionBase.onStateChanged(state: RtcPeerState) {
    if (state.isConnected()) {
        counter = 0
        handleCount.value = 0
    } else if (state == RtcPeerState.ERROR) {
        sendSipCommand(SipCommand.Restart)
    } else if (state == RtcPeerState.DISPOSED) {
        // With no scope, the IceRestart path in handleCommand cannot start the data-channel
        // observer.
        scope = null
    }
}
