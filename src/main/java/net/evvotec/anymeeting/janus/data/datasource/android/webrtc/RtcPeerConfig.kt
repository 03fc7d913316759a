/*
 * Builds the WebRTC setup for a meeting peer from the node's connection info and initial payload:
 * attendant and SIP identities, a connection id, the chosen video codec, ICE servers, an optional
 * end-to-end encryption key and a PeerConnectionFactory. The constructor works in a fixed order:
 * it initializes the WebRTC library, picks the codec, tunes the shared codec factories, derives
 * the key, then builds the RTC configuration and the factory. configureVideoCodec can be called
 * again later to retune the same encoder factory for another codec.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.CryptoOptions
import am.webrtc.EglBase
import am.webrtc.Logging
import am.webrtc.PeerConnection
import am.webrtc.PeerConnectionFactory
import am.webrtc.audio.JavaAudioDeviceModule
import android.content.Context
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.codec.MixedDecoderFactory
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.codec.MixedEncoderFactory
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.peer.AttendantInfo
import net.evvotec.anymeeting.janus.data.model.peer.SipInfo
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.anymeeting.janus.util.randomString
import net.evvotec.logger.LoggerFactory

class RtcPeerConfig(
    internal val sessionId: Long,
    val e2eePassphrase: String?,
    internal val webRtcConfiguration: WebRtcConfiguration,
    context: Context,
    eglContext: EglBase.Context,
    clientId: String,
    info: NodeConnectionInfo,
    payload: NodeEventInitialPayload
) {
    private val logger = LoggerFactory.createLogger(TAG, "Meeting connection")

    internal val videoCodecType: VideoCodecType
    val sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

    val videoEncoderFactory = lazy { MixedEncoderFactory(eglContext) }
    val videoDecoderFactory = lazy { MixedDecoderFactory(eglContext) }

    /**
     * Host status is a case-insensitive match of the attendant type against "host". Email and name
     * are trimmed. When the payload has no sfuPayload, the last argument is an empty string.
     */
    val attendantInfo = info.attendantLoginInfo.run {
        AttendantInfo(
            attendantType.equals("host", true),
            attendantLoginId,
            attendantId,
            email.trim(),
            attendantName.trim(),
            payload.phoneInfo.phoneConferenceUserId,
            payload.sfuPayload?.videoRoomPin ?: ""
        )
    }

    /**
     * Both SIP user names use the trimmed email. The screen-share name adds a "screen-" prefix
     * after "sip:".
     */
    internal val sipInfo = SipInfo(
        sipUserName = "sip:${info.attendantLoginInfo.email.trim()}",
        sipUserNameScreenShare = "sip:screen-${info.attendantLoginInfo.email.trim()}",
        sipUri = "sip:1_firebird_${payload.phoneInfo.phoneConferenceUserId}@${payload.phoneInfo.server}"
    )

    internal val randomPrefix = "An${randomString(10)}"
    /**
     * Colon-joined parts, for example "android:<clientId>:<meetingCode>:<feedId>:An" followed by
     * ten random characters. The random suffix is chosen once per instance.
     */
    internal val connectionId =
        "android:$clientId:${info.meetingCode}:${attendantInfo.feedId}:$randomPrefix"
    val rtcConfiguration: PeerConnection.RTCConfiguration
    val peerConnectionFactory: PeerConnectionFactory
    val encryptionKey: ByteArray?

    init {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions()
        )

        // With a passphrase the codec is always VP8. Otherwise the payload codec is used only if
        // the encoder factory lists a codec whose name contains its string form, ignoring case. A
        // missing or unlisted codec falls back to DEFAULT. This check creates the lazy encoder
        // factory.
        videoCodecType = if (e2eePassphrase != null) {
            VideoCodecType.VP8
        } else {
            val videoCodec = payload.sfuPayload?.videoCodec
            if (videoCodec != null && videoEncoderFactory.value.supportedCodecs.find {
                    it.name.contains(videoCodec.toString(), ignoreCase = true)
                } != null) {
                videoCodec
            } else {
                VideoCodecType.DEFAULT
            }
        }

        // A fixed STUN server always comes first. Each payload server follows it in order, with a
        // missing credential or username sent as an empty string.
        val iceServers: MutableList<PeerConnection.IceServer> = mutableListOf(
            PeerConnection.IceServer.builder("stun:stun.l.google.com:19302")
                .createIceServer()
        )
        payload.iceServers.forEach { iceServer ->
            iceServers.add(
                PeerConnection.IceServer.builder(iceServer.url)
                    .setPassword(iceServer.credential ?: "")
                    .setUsername(iceServer.username ?: "")
                    .createIceServer()
            )
        }

        // The decoder uses software when hardware codecs are disabled in the settings.
        // videoCodecType must already be assigned here, because configureVideoCodec(null) reads
        // it.
        videoDecoderFactory.value.preferSoftware = !webRtcConfiguration.useHWCodecs
        configureVideoCodec(null)

        // The e2ee key is derived from the passphrase, salted with the meeting code
        @Suppress("KotlinConstantConditions")
        encryptionKey = e2eePassphrase?.let {
            // PBKDF2 with HMAC-SHA256 runs 10,000 iterations and yields 256 bits, which is a
            // 32-byte key. The salt is the meeting code with the dashes removed, so "123-456"
            // salts with the bytes of "123456".
            try {
                val pbkdf2KeySpec = PBEKeySpec(
                    it.toCharArray(),
                    info.meetingCode.replace("-", "").toByteArray(Charsets.UTF_8),
                    10 * 1000,
                    256
                )
                val keyFactory: SecretKeyFactory =
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                val key = keyFactory.generateSecret(pbkdf2KeySpec)
                key.encoded
            } catch (e: Exception) {
                // If derivation fails, the error is logged and encryptionKey stays null even
                // though e2eePassphrase is set.
                logger.e("Failed to create e2ee key", e)
                null
            }
        }

        rtcConfiguration = PeerConnection.RTCConfiguration(iceServers).apply {
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
            sdpSemantics = this@RtcPeerConfig.sdpSemantics
            // When a passphrase is set, the peer connection requires frame encryption. Otherwise
            // no crypto options are set.
            cryptoOptions = if (e2eePassphrase != null) {
                CryptoOptions.builder().setRequireFrameEncryption(true).createCryptoOptions()
            } else {
                null
            }
        }
        // RELAY limits ICE to relay candidates. NOHOST gathers every candidate type except host
        // candidates.
        rtcConfiguration.iceTransportsType = if (webRtcConfiguration.iceTransportsRelay) {
            PeerConnection.IceTransportsType.RELAY
        } else {
            PeerConnection.IceTransportsType.NOHOST
        }
        rtcConfiguration.enableDscp = webRtcConfiguration.enableDSCP

        val localPeerConnectionFactoryBuilder: PeerConnectionFactory.Builder =
            PeerConnectionFactory.builder()
        val localOptions = PeerConnectionFactory.Options()

        val errorCallBacks = AudioDeviceErrorsCallback()

        val localAdm: JavaAudioDeviceModule =
            JavaAudioDeviceModule.builder(context)
                .setUseHardwareAcousticEchoCanceler(webRtcConfiguration.enableHardwareAEC)
                .setUseHardwareNoiseSuppressor(webRtcConfiguration.enableHardwareAEC)
                .setAudioRecordErrorCallback(errorCallBacks)
                .setAudioTrackErrorCallback(errorCallBacks)
                .createAudioDeviceModule()

        Logging.enableLogToDebugOutput(Logging.Severity.LS_NONE)

        peerConnectionFactory = localPeerConnectionFactoryBuilder
            .setOptions(localOptions)
            .setAudioDeviceModule(localAdm)
            .setVideoDecoderFactory(videoDecoderFactory.value)
            .setVideoEncoderFactory(videoEncoderFactory.value)
            .createPeerConnectionFactory()

        localAdm.release()
    }

    /**
     * A null argument reapplies the codec chosen at construction. Only the encoder's software
     * preference changes; the decoder setting stays as the constructor set it.
     */
    fun configureVideoCodec(videoCodecType: VideoCodecType?) {
        val codecType = videoCodecType ?: this.videoCodecType

        val encoderFactory = videoEncoderFactory.value
        // With hardware codecs enabled, VP8 and H264 are forced to software (true) and any other
        // type gets false. With hardware codecs disabled the result is always true.
        encoderFactory.preferSoftware = if (webRtcConfiguration.useHWCodecs) {
            codecType == VideoCodecType.VP8 || codecType == VideoCodecType.H264
        } else {
            true
        }

        logger.d("Using codec: $codecType software only: ${videoEncoderFactory.value.preferSoftware}")
    }

    companion object {
        private const val TAG = "RtcPeerConfig"
    }

}
