/*
 * Calls startCapture with a null config on the first given manager; a null manager makes this do
 * nothing.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager

internal class ObserveCapturerStopPrevious {

    suspend operator fun invoke(
        captureManager: IVideoCaptureManager?,
        other: IVideoCaptureManager?
    ) {
        captureManager?.startCapture(null)
    }
}
