/*
 * Clears the current screen-share publisher by setting the shared state to null.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager

private fun ScreenShareOutManager.observePublisherConnection3(capturer: IVideoCaptureManager) {
    screenShareState.value = null
}
