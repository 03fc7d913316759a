/*
 * Reacts to a capturer's renegotiation request by updating the local SDP and sending a new offer,
 * based on the current camera and microphone state.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun PeerConnectionPublisher.observeRenegotiation(scope: CoroutineScope) {
    val cameraEnabled = videoEnabledFlow.first()
    val micEnabled = audioStatusFlow.first().isEnabled()

    logger.d("capturer requested renegotiation, cameraEnabled:$cameraEnabled micEnabled:$micEnabled")

    // If both camera and microphone are off, nothing is changed or sent.
    if (cameraEnabled || micEnabled) {
        peer.value?.setLocalSdp("video", cameraEnabled)
        createOffer(scope, false)
    }
}
