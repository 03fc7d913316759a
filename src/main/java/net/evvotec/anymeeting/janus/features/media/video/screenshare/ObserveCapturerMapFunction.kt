/*
 * Wraps the manager's config mapping in a suspend callable, so the capturer pipeline can turn
 * primary status, publisher config, multi-share config and optional content into one capturer
 * config.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.screenshare.ScreenSharePrimaryStatus
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig

internal class ObserveCapturerMapFunction(
    private val receiver: ScreenShareOutManager
) {

    suspend operator fun invoke(
        status: ScreenSharePrimaryStatus,
        config: VideoPublisherConfig,
        multiShareConfig: MultiShareConfig,
        content: Content?
    ): ScreenShareCapturerConfig? {
        // Delegates wholly; a null result comes straight from the manager's mapping.
        return receiver.mapScreenShareCapturerConfig(status, config, multiShareConfig, content)
    }
}
