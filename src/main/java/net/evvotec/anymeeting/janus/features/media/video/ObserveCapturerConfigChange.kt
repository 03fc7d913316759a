/*
 * Swaps in a fresh camera capturer when the codec changes or no capturer is stored yet, registers
 * it with the peer factory and publishes it through the manager's captureInfo.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig

internal class ObserveCapturerConfigChange(
    private val manager: VideoOutManager
) {

    suspend operator fun invoke(currentConfig: VideoPublisherConfig?, nextConfig: VideoPublisherConfig) {
        // A null currentConfig gives a null codec, so any non-null next codec forces a new
        // capturer.
        if (currentConfig?.codec != nextConfig.codec || manager.captureInfo.value == null) {
            // a codec change needs a new capturer, registered with the peer factory
            val peerFactory = manager.rtcConnectionFactory.peerFactory
            val capturer = peerFactory.getCameraCapturerManager()
            peerFactory.setVideoCaptureManager(capturer)
            manager.captureInfo.value = capturer
        }
    }

}
