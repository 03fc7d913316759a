/*
 * Assembles a camera capturer config from nullable inputs, passing the camera id and publisher
 * config through unchanged.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.CameraCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter

private fun buildCameraCapturerConfig(
    cameraId: String?,
    allowScreenShare: Boolean?,
    freezeFilter: VideoFilter?,
    defaultFilter: VideoFilter?,
    publisherConfig: VideoPublisherConfig?
): CameraCapturerConfig {
    return CameraCapturerConfig(
        cameraId = cameraId,
        allowScreenShare = allowScreenShare == true,
        filter = defaultFilter ?: freezeFilter,
        publisherConfig = publisherConfig
    )
}
