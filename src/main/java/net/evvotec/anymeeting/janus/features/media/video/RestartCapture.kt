/*
 * Calls startCapture with null on the manager, skipping it when the manager is null.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager

private suspend fun restartCapture(captureManager: IVideoCaptureManager?) {
    captureManager?.startCapture(null)
}
