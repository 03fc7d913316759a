/*
 * Clears the selected camera id when given a capture start error.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.errors.CaptureStartError

private suspend fun VideoOutManager.clearSelectedCameraId(error: CaptureStartError) {
    selectedCameraId.value = null
}
