/*
 * Logs a capturer configuration and forwards it to the publisher's current peer.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig

internal suspend fun PeerConnectionPublisher.applyCapturerConfig(capturerConfig: CapturerConfig?) {
    logger.d("capturerConfig: $capturerConfig")

    // A null config or a missing peer skips the call.
    if (capturerConfig != null) peer.value?.setCapturerConfig(capturerConfig)
}
