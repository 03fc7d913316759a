/*
 * Picks the selected camera id, falling back to the override when that is null.
 */
package net.evvotec.anymeeting.janus.features.media.video

private fun resolveCameraId(defaultOverride: String?, selectedCameraId: String?): String? {
    return selectedCameraId ?: defaultOverride
}
