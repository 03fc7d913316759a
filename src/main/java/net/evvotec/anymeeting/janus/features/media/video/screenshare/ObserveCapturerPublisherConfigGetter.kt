/*
 * Exposes the manager's current publisher config as a no-argument function that is read fresh on
 * each call and yields null when none is set.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig

internal class ObserveCapturerPublisherConfigGetter(
    private val manager: ScreenShareOutManager
) : () -> VideoPublisherConfig? {

    override fun invoke(): VideoPublisherConfig? {
        return manager.publisherConfig.value
    }
}
