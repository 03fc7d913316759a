/*
 * Sets the peer to CONNECTING, then launches an ICE-restart offer in a child coroutine. Errors
 * thrown inside that coroutine propagate through the scope, not this catch.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

private suspend fun CoroutineScope.iceRestart(sip: PeerConnectionSip) {
    try {
        sip.connectionState.value = RtcPeerState.CONNECTING
        launch {
            createOffer(sip, iceRestart = true)
        }
    } catch (exception: Exception) {
        sip.setError(exception)
    }
}
