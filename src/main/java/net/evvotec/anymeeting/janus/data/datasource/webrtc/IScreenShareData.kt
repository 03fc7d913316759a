package net.evvotec.anymeeting.janus.data.datasource.webrtc

/**
 * Read-only view of a screen share's data: whether it must become the meeting's primary share.
 */
interface IScreenShareData {
    val requirePrimary: Boolean
}
