/*
 * Emits a JSEP after the peer has handled it, but only when its type equals expectedType;
 * otherwise it emits nothing.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

private suspend fun FlowCollector<JSEP>.remoteDescriptionFlatMapLatest(
    jsep: JSEP?,
    expectedType: String,
    peerConnection: PeerConnectionBase
) {
    val handleRemoteDescription: Flow<JSEP> = if (jsep?.type == expectedType) {
        // Cleared before handling; onRemoteDescriptionReceived sets it true again.
        peerConnection.hasLocalStream.value = false
        // Throws IllegalStateException when a matching JSEP arrives but no peer exists; a null
        // jsep never reaches this line.
        val peer = checkNotNull(peerConnection.peer.value) { "RtcPeer not found" }
        // Re-emit the handled description once the peer has processed it
        peer.handleOffer(jsep).map { jsep }
    } else {
        emptyFlow()
    }
    emitAll(handleRemoteDescription)
}
