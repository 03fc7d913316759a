/*
 * Builds WebRTC peers for one meeting node from a single shared configuration created by
 * initializeNode. Callers first store a room token and a WebRtcConfiguration, then call
 * initializeNode. It copies both into an RtcPeerConfig and publishes that config's video codec on
 * the state flow. The peer builders and most getters read this config. Each create method starts
 * from buildRtcPeer and then adds its own mix of audio track, video transceiver or data channel.
 * buildRoomUrl does not touch this state and derives a string from a join token and salt with
 * Argon2id.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.DataChannel
import am.webrtc.EglBase
import am.webrtc.MediaConstraints
import am.webrtc.PeerConnection.IceTransportsType

import android.content.Context

import com.velsazo.argon2kt.Argon2Kt
import com.velsazo.argon2kt.Argon2Mode
import com.velsazo.argon2kt.Argon2Version

import java.nio.ByteBuffer
import java.util.UUID

import kotlin.text.Charsets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.CameraCapturerManager
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.ScreenShareCapturerManager
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.errors.RtcPeerException
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.peer.AttendantInfo
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.SipInfo
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.logger.AppLogger

internal class RtcPeerFactory(
    private val context: Context,
    private val eglContext: EglBase.Context,
    private val clientId: String,
) : IRtcPeerFactory {

    /**
     * Holds the room token from setRoomToken. A non-null value is what isConnected reports, and
     * initializeNode copies the current value as the end-to-end passphrase.
     */
    private val passwordFlow = MutableStateFlow<String?>(null)
    /**
     * Starts at DEFAULT and takes the config's codec type on each initializeNode call. It is
     * exposed read-only through getStateFlow.
     */
    private val peerStateFlow = MutableStateFlow(VideoCodecType.DEFAULT)

    /**
     * Null until initializeNode runs. Before that, requirePeerConfig callers throw
     * IllegalStateException, buildRtcPeer callers throw RtcPeerException, and the nullable getters
     * return null.
     */
    private var peerConfig: RtcPeerConfig? = null
    /**
     * Incremented on every read of localUserId, so each read gets the next number.
     */
    private var peerCounter = 0
    private var webRtcConfiguration = WebRtcConfiguration(true, false, false, true)

    /**
     * Forces relay-only ICE by changing the current configuration object in place, so any other
     * holder of that object sees the change too. It then copies the transport type and the DSCP
     * flag into the existing peer config, so peers built afterwards through buildRtcPeer use them.
     */
    override fun reset() {
        webRtcConfiguration.iceTransportsRelay = true
        peerConfig?.run {
            rtcConfiguration.iceTransportsType =
                if (webRtcConfiguration.iceTransportsRelay) IceTransportsType.RELAY
                else IceTransportsType.NOHOST
            rtcConfiguration.enableDscp = webRtcConfiguration.enableDSCP
        }
    }

    override fun getStateFlow(): SharedFlow<VideoCodecType> = peerStateFlow

    /**
     * Returns the name of the ICE transport type that follows from the config's relay flag: RELAY
     * when iceTransportsRelay is true, otherwise NOHOST. It returns null before initializeNode.
     */
    override fun getNodeUrl(): String? {
        val peerConfig = this.peerConfig ?: return null
        val type = if (peerConfig.webRtcConfiguration.iceTransportsRelay) IceTransportsType.RELAY
        else IceTransportsType.NOHOST

        return type.name
    }

    override val configuration: WebRtcConfiguration
        get() = webRtcConfiguration

    override val sdpSemantics: String?
        get() = peerConfig?.sdpSemantics?.name

    /**
     * Unlike the nullable getters around it, this throws IllegalStateException before
     * initializeNode.
     */
    override val stunUrl: String
        get() = requirePeerConfig().connectionId

    override fun getSipInfo(): SipInfo {
        return requirePeerConfig().sipInfo
    }

    override fun getAttendantInfo(): AttendantInfo {
        return requirePeerConfig().attendantInfo
    }

    override val userId: Long?
        get() = peerConfig?.sessionId

    override val roomId: Long?
        get() = peerConfig?.attendantInfo?.feedId

    override val sessionToken: String?
        get() = peerConfig?.randomPrefix

    override val isConnected: Boolean
        get() = passwordFlow.value != null

    override fun initializeNode(
        sessionId: Long,
        connectionId: NodeConnectionInfo,
        initialData: NodeEventInitialPayload
    ) {
        // Takes the token and configuration as they are at call time, so setRoomToken and
        // setConfiguration must run before this to reach the config. Each call replaces the
        // previous config and pushes its codec to peerStateFlow.
        peerConfig = RtcPeerConfig(
            sessionId = sessionId,
            e2eePassphrase = passwordFlow.value,
            webRtcConfiguration = webRtcConfiguration,
            context = context,
            eglContext = eglContext,
            clientId = clientId,
            info = connectionId,
            payload = initialData,
        ).also { peerStateFlow.value = it.videoCodecType }
    }

    /**
     * Replaces only the reference, so an existing peerConfig keeps the object it was built with
     * until initializeNode runs again.
     */
    override fun setConfiguration(webRtcConfiguration: WebRtcConfiguration) {
        this.webRtcConfiguration = webRtcConfiguration
    }

    override fun setRoomToken(roomToken: String?) {
        passwordFlow.value = roomToken
    }

    /**
     * Returns null when either input is missing. Otherwise it hashes the UTF-8 bytes of the join
     * token with the UTF-8 bytes of the salt and returns the raw hash as a string.
     */
    override fun buildRoomUrl(joinToken: String?, salt: String?): String? {
        if (salt == null || joinToken == null) return null

        val argon = Argon2Kt()
        val pBytes = joinToken.toByteArray(Charsets.UTF_8)
        val bBytes = salt.toByteArray(Charsets.UTF_8)
        val pArray = ByteBuffer.allocateDirect(pBytes.size)
        pArray.put(pBytes)
        val bArray = ByteBuffer.allocateDirect(bBytes.size)
        bArray.put(bBytes)

        // Argon2id (mode 2), version 0x13, 1 iteration, 1024 KiB, 1 lane, 24-byte hash
        val result = try {
            argon.hash(Argon2Mode.ARGON2_ID, pBytes, bBytes, 1, 1024, 1, 24, Argon2Version.V13)
        } finally {
            // wipe the direct input buffers
            pArray.clear()
            pArray.put(ByteArray(pBytes.size))
            bArray.clear()
            bArray.put(ByteArray(bBytes.size))
        }

        // ISO-8859-1 maps each byte value 0 to 255 to exactly one char, so a 24-byte hash becomes
        // a 24-character string and no byte sequence can fail to decode. The rewind makes the bulk
        // get start at position 0.
        return result.getRawHash().let {
            val data = ByteArray(it.capacity())
            it.rewind()
            it[data]
            String(data, Charsets.ISO_8859_1)
        }
    }

    private fun requirePeerConfig(): RtcPeerConfig {
        return checkNotNull(peerConfig) { "Peer config not initialised" }
    }

    /**
     * Each read increments peerCounter, so two reads give different ids, for example PC.<prefix>-0
     * and then PC.<prefix>-1. This getter works without initializeNode.
     */
    override val localUserId: String
        get() = "PC.${peerConfig?.randomPrefix}-${peerCounter++}"

    /**
     * Each call creates a new manager with a fresh non-screencast video source from the shared
     * factory. It throws before initializeNode.
     */
    override fun getCameraCapturerManager() =
        CameraCapturerManager(context, eglContext, requirePeerConfig().peerConnectionFactory.createVideoSource(false))

    /**
     * Like the camera variant, but the video source is created with the screencast flag set.
     */
    override fun getScreenShareCapturerManager(): ScreenShareCapturerManager {
        return ScreenShareCapturerManager(context, eglContext, requirePeerConfig().peerConnectionFactory.createVideoSource(true))
    }

    /**
     * Connects the manager's source to its proxy through a new track named Stub, which is not
     * stored here. Other manager types return with no effect, and nothing happens before
     * initializeNode.
     */
    override fun setVideoCaptureManager(captureManager: IVideoCaptureManager) {
        val (videoSource, proxy) = when (captureManager) {
            is CameraCapturerManager -> captureManager.videoSource to captureManager.videoProxy
            is ScreenShareCapturerManager -> captureManager.videoSource to captureManager.videoProxy
            else -> return
        }
        peerConfig?.peerConnectionFactory?.let { it.createVideoTrack("Stub", videoSource).addSink(proxy) }
    }

    /**
     * Builds a peer that always offers a disabled placeholder video transceiver with no codec
     * preference. An audio track is added only when the microphone status is enabled, and it
     * starts enabled or not according to isUnmuted.
     */
    override fun createPeer(
        logger: AppLogger,
        micStatus: AudioStatus,
    ): RtcPeer {
        val rtcPeer = buildRtcPeer(logger)

        if (micStatus.isEnabled()) {
            // create audio track
            val audioSource = rtcPeer.peerConnectionFactory.createAudioSource(MediaConstraints())
            val audioTrack = rtcPeer.peerConnectionFactory.createAudioTrack(
                "AUDIO_SIP",
                audioSource
            ).apply {
                rtcPeer.applyTrackEnabled(this, micStatus.isUnmuted())
            }

            // add track to peer connection
            rtcPeer.peerConnection?.addTrack(audioTrack)
        }

        val videoSource = rtcPeer.peerConnectionFactory.createVideoSource(false)
        val videoTrack = rtcPeer.peerConnectionFactory.createVideoTrack("Video_fake_for_recorder", videoSource).also {
            rtcPeer.applyTrackEnabled(it, false)
        }
        // stub video transceiver
        rtcPeer.peerConnection?.addTransceiver(
            videoTrack,
            RtcPeer.createTransceiverInit(null),
        )

        return rtcPeer
    }

    /**
     * Adds a data channel labelled with the logger category only when asked. If peerConnection is
     * null, no channel is created and localDataChannelFlow is left unchanged.
     */
    override fun createSubscriberPeer(
        logger: AppLogger,
        withDataChannel: Boolean
    ): RtcPeer {
        val rtcPeer = buildRtcPeer(logger)

        if (withDataChannel) {
            rtcPeer.peerConnection
                ?.createDataChannel(rtcPeer.logger.category, DataChannel.Init())
                ?.also {
                    rtcPeer.localDataChannelFlow.value =
                        RtcDataChannelWrapper(rtcPeer.logger, it)
                }
        }

        return rtcPeer
    }

    /**
     * Adds no tracks, transceivers or channels to the built peer.
     */
    override fun createPublisherPeer(logger: AppLogger): RtcPeer {

        return buildRtcPeer(logger)
    }

    /**
     * Builds a publishing peer with an optional audio transceiver and exactly one video
     * transceiver fed by the capture manager. Every video track starts disabled, and a frame
     * encryptor is attached to each transceiver that was actually created.
     */
    override fun createRtcPeer(
        logger: AppLogger,
        micStatus: AudioStatus,
        captureManager: IVideoCaptureManager
    ): RtcPeer {
        val rtcPeer = buildRtcPeer(logger)

        rtcPeer.peerConnectionFactory.apply {
            if (micStatus.isEnabled()) {
                // create audio track
                val audioSource = createAudioSource(MediaConstraints())
                val audioTrack = createAudioTrack(
                    "AUDIO_0",
                    audioSource
                ).apply {
                    rtcPeer.applyTrackEnabled(this, micStatus.isUnmuted())
                }

                // add track to peer connection
                rtcPeer.audioTransceiver = rtcPeer.peerConnection?.addTransceiver(
                    audioTrack,
                    RtcPeer.createTransceiverInit(null)
                )
                rtcPeer.audioTransceiver?.let { rtcPeer.attachFrameEncryptor(it) }
            }

            // Set first, so the peer holds the manager whose video source and proxy are wired
            // below.
            rtcPeer.videoCaptureManager = captureManager
            // For screen share, the transceiver is added with default init, so there is no codec
            // preference. Camera and other managers get an init built from publisherConfig's
            // codec, which can be null.
            if (captureManager is ScreenShareCapturerManager) {
                val videoTrack = createVideoTrack(
                    UUID.randomUUID().toString(),
                    RtcPeer.getVideoSource(captureManager)
                ).apply {
                    rtcPeer.applyTrackEnabled(this, false)
                    addSink(RtcPeer.getCapturerVideoProxy(captureManager))
                }

                rtcPeer.videoTransceiver =
                    rtcPeer.peerConnection?.addTransceiver(videoTrack)
                rtcPeer.videoTransceiver?.let { rtcPeer.attachFrameEncryptor(it) }
            } else {
                val videoTrack = createVideoTrack(
                    UUID.randomUUID().toString(),
                    RtcPeer.getVideoSource(captureManager)
                ).apply {
                    rtcPeer.applyTrackEnabled(this, false)
                    addSink(RtcPeer.getCapturerVideoProxy(captureManager))
                }

                val videoTransceiverInit = RtcPeer.createTransceiverInit(
                    rtcPeer.videoCaptureManager?.publisherConfig?.codec
                )
                rtcPeer.videoTransceiver =
                    rtcPeer.peerConnection?.addTransceiver(videoTrack, videoTransceiverInit)
                rtcPeer.videoTransceiver?.let { rtcPeer.attachFrameEncryptor(it) }
            }
        }

        return rtcPeer
    }

    /**
     * Peers from one config share its PeerConnectionFactory, encryption key and RTC configuration,
     * but each peer gets its own RtcPeerObserver bound to the given logger.
     */
    private fun buildRtcPeer(logger: AppLogger): RtcPeer {
        val peerConfig = this.peerConfig ?: throw RtcPeerException(
            RtcPeerException.ErrorType.PEER_INIT_FAILED,
            "Failed to create sip"
        )

        return peerConfig.run {
            RtcPeer(
                logger = logger,
                peerConnectionFactory = peerConnectionFactory,
                frameEncryptionKey = encryptionKey,
                observer = RtcPeerObserver(logger),
                rtcConfig = rtcConfiguration,
            )
        }
    }

    /**
     * Does nothing before initializeNode. peerStateFlow is not updated here, only in
     * initializeNode.
     */
    override fun setVideoCodec(type: VideoCodecType) {
        peerConfig?.configureVideoCodec(type)
    }
}
