/*
 * Reports a changed video size: logs width and height at debug level, then routes an SfuVideoSize
 * client event with the same dimensions through the manager's socket connection.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.node.message.video.SfuVideoSize
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

internal class ObserveStatsVideoSizeLogger(
    private val manager: MeetingAnalyticsManager
) {
    suspend operator fun invoke(size: VideoSize) {
        manager.logger.d("videoSizeChanged: width:" + size.width + ", height:" + size.height)
        manager.socketConnection.routeMessage(SfuVideoSize("client-event", "sfu-video-size", SfuVideoSize.ScreenSize(size.width, size.height)))
    }
}
