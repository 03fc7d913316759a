/*
 * Stops the capture only when passed true; false does nothing.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

fun ScreenShareOutManager.stopCaptureWhenEnabled(enabled: Boolean) {
    if (enabled) stopCapture()
}
