/*
 * Configures camera capture, always flagged as not a screen share, with background mirroring, a
 * video filter and publisher settings.
 */
package net.evvotec.anymeeting.janus.data.model.peer

import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter

data class CameraCapturerConfig(
    val cameraId: String?,
    val mirrorBackground: Boolean,
    val filter: VideoFilter,
    val config: VideoPublisherConfig
) : CapturerConfig(config, isScreenShare = false) {
    /**
     * A null camera id means there is no source.
     */
    override fun hasSource(): Boolean = cameraId != null
}
