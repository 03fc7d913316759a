/*
 * Routes a RequestVideoMute message, built from two fixed labels and the given muted flag, through
 * the manager's socket connection.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.node.message.video.RequestVideoMute

internal class ObserveEventsVideoMute(
    private val manager: VideoOutManager
) {

    suspend operator fun invoke(videoMuted: Boolean) {
        manager.socketConnection.routeMessage(
            message = RequestVideoMute(
                "client-event",
                "sfu-video-mute",
                videoMuted
            )
        )
    }

}
