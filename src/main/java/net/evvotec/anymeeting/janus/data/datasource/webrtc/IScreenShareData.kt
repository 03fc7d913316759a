package net.evvotec.anymeeting.janus.data.datasource.webrtc

/**
 * Read-only view that exposes only whether screen sharing is active.
 */
interface IScreenShareData {
    val isScreenSharing: Boolean
}
