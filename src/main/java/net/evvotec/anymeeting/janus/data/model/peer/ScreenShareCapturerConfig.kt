/*
 * Configures screen capture, always flagged as a screen share, with an option to include audio.
 */
package net.evvotec.anymeeting.janus.data.model.peer

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IScreenShareData

class ScreenShareCapturerConfig(
    val withAudio: Boolean,
    val screenShareData: IScreenShareData?,
    publisherConfig: VideoPublisherConfig
) : CapturerConfig(publisherConfig, isScreenShare = true) {
    /**
     * Reports a source only when screen share data is present; null means there is nothing to
     * capture.
     */
    override fun hasSource(): Boolean = screenShareData != null
}
