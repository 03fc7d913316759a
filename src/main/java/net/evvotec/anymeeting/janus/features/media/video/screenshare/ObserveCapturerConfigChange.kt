/*
 * Keeps the shared capture manager in step with the publisher config by replacing it from the peer
 * factory.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig

internal class ObserveCapturerConfigChange(
    private val manager: ScreenShareOutManager
) {

    // Recreates the capture manager when the codec changes or none exists yet
    suspend operator fun invoke(previous: VideoPublisherConfig?, current: VideoPublisherConfig) {
        // A null previous config has a null codec, so a first config with a non-null codec
        // triggers creation; an absent manager forces creation either way.
        if (previous?.codec != current.codec || manager.publisherConnectionState.value == null) {
            manager.publisherConnectionState.value =
                manager.rtcConnectionFactory.peerFactory.getScreenShareCapturerManager()
        }
    }
}
