package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Content

/**
 * Catch handler used while stopping the primary screen share: any error stops the capture.
 */
internal suspend fun ScreenShareOutManager.handleStopCaptureError(
    collector: FlowCollector<Content>,
    e: Throwable
) {
    // The error is not rethrown; capture stops whatever its type.
    stopCapture()
}
