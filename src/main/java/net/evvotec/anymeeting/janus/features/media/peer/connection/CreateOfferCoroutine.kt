/*
 * Starts an SDP offer for the current peer connection, or reports an error and stops if none
 * exists. The offer uses the mic's enabled state and the ICE-restart flag. It passes through
 * CreateOfferMapFlow, and the resulting local description is collected in the calling scope.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

import net.evvotec.anymeeting.janus.util.collectIn

internal suspend fun CoroutineScope.createOffer(sip: PeerConnectionSip, iceRestart: Boolean) {
    sip.logger.d("createOffer")
    val currentPeerConnection = sip.peer.value
    if (currentPeerConnection == null) {
        sip.setError(IllegalStateException("PeerConnection not init"))
        return
    } else {
        // Suspends until micStatus has emitted at least one value.
        val audioStatus = sip.micStatus.first()
        val jsepEvent = currentPeerConnection.createOffer(audioStatus.isEnabled(), iceRestart)
        val localDescription = sip.observeLocalDescription(
            sip::setError,
            CreateOfferMapFlow(jsepEvent, sip)
        )
        localDescription.collectIn(this, CreateOfferJsepCallback(sip, this, currentPeerConnection))
    }
}
