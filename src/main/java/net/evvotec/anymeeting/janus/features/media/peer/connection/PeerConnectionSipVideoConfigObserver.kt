/*
 * Watches video publisher config changes and logs each one. It sends an ICE restart SIP command
 * only when the codec differs from the previous config.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig

internal class PeerConnectionSipVideoConfigObserver(
    private val peerConnectionSip: PeerConnectionSip,
) : suspend (VideoPublisherConfig?, VideoPublisherConfig) -> Unit {

    override suspend operator fun invoke(
        previousConfig: VideoPublisherConfig?,
        currentConfig: VideoPublisherConfig
    ) {
        peerConnectionSip.logger.d("videoConfig: $currentConfig")

        // A codec change needs an ICE restart; the first config does not.
        if (previousConfig == null || previousConfig.codec == currentConfig.codec) {
            return
        }
        // Only a codec difference gets here; a change in other fields alone returns above.
        peerConnectionSip.sendSipCommand(SipCommand.IceRestart)
    }
}
