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
 * Configuration and session token are mutable vars, so they can be replaced after construction.
 */
interface IRtcPeerFactory {
    var configuration: WebRtcConfiguration

    var sessionToken: String
    val sipInfo: SipInfo?

    val screenShareCapturerManager: ScreenShareCapturerManager
    val cameraCapturerManager: CameraCapturerManager
    /**
     * May return null; callers must handle a missing server URL.
     */
    fun getServerUrl(): String?
    fun buildRoomUrl(cinemaToken: String, roomToken: String): String?

    val events: SharedFlow<*>
    /**
     * sessionId and handleId are nullable, so they can be absent.
     */
    val sessionId: Long?
    val handleId: Long?
    val meetingCode: String
    val attendantName: String
    val clientId: String
    val attendantInfo: AttendantInfo?

    fun initialize(sessionId: Long, connectionInfo: NodeConnectionInfo, initialPayload: NodeEventInitialPayload)
    fun disconnect()
    fun setVideoCodec(videoCodecType: VideoCodecType)

    fun setVideoCaptureManager(videoCaptureManager: IVideoCaptureManager)
    fun isConnected(): Boolean
    /**
     * The capture manager is passed in directly here, apart from setVideoCaptureManager.
     */
    fun createRtcPeer(
        logger: AppLogger,
        audioStatus: AudioStatus,
        videoCaptureManager: IVideoCaptureManager
    ): RtcPeer
    fun createAudioRtcPeer(logger: AppLogger, audioStatus: AudioStatus): RtcPeer
    /**
     * The same call serves camera and screen-share subscribers, chosen by isScreenShare.
     */
    fun createSubscriberRtcPeer(logger: AppLogger, isScreenShare: Boolean): RtcPeer
    fun createScreenShareRtcPeer(logger: AppLogger): RtcPeer
}
