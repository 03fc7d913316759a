package net.evvotec.anymeeting.janus.data.datasource.webrtc

import kotlinx.coroutines.flow.SharedFlow

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.RtcPeer
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.CameraCapturerManager
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.ScreenShareCapturerManager
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.peer.AttendantInfo
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.SipInfo
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.logger.AppLogger

/**
 * The WebRTC side of a meeting: node setup, the room token, capture managers and peers.
 */
interface IRtcPeerFactory {
    fun reset()

    /** The video codec of the current node configuration. */
    fun getStateFlow(): SharedFlow<VideoCodecType>

    /** The ICE transport type name, "RELAY" or "NOHOST"; null before initializeNode. */
    fun getNodeUrl(): String?

    val configuration: WebRtcConfiguration
    val sdpSemantics: String?

    /** The node connection id. */
    val stunUrl: String

    fun getSipInfo(): SipInfo
    fun getAttendantInfo(): AttendantInfo

    /** The Janus session id, null before initializeNode. */
    val userId: Long?

    /** The current user's feed id, null before initializeNode. */
    val roomId: Long?

    /** The random prefix of this node session. */
    val sessionToken: String?

    /** True while a room token is held. */
    val isConnected: Boolean

    fun initializeNode(sessionId: Long, connectionId: NodeConnectionInfo, initialData: NodeEventInitialPayload)
    fun setConfiguration(webRtcConfiguration: WebRtcConfiguration)
    fun setRoomToken(roomToken: String?)

    /** The hash of the join token with the salt; null when either is missing. */
    fun buildRoomUrl(joinToken: String?, salt: String?): String?

    /** A new id on every read. */
    val localUserId: String

    fun getCameraCapturerManager(): CameraCapturerManager
    fun getScreenShareCapturerManager(): ScreenShareCapturerManager
    fun setVideoCaptureManager(captureManager: IVideoCaptureManager)

    fun createPeer(logger: AppLogger, micStatus: AudioStatus): RtcPeer
    fun createSubscriberPeer(logger: AppLogger, withDataChannel: Boolean): RtcPeer
    fun createPublisherPeer(logger: AppLogger): RtcPeer
    fun createRtcPeer(logger: AppLogger, micStatus: AudioStatus, captureManager: IVideoCaptureManager): RtcPeer

    fun setVideoCodec(type: VideoCodecType)
}
