/*
 * Wraps one WebRTC peer connection: it creates offer and answer SDP, applies local and remote
 * descriptions, adds ICE candidates, turns tracks on and off, tunes sender encodings and reports
 * stats. Each SDP step is a callbackFlow that hands its producer scope to an SDP observer and
 * stays open through awaitClose until that observer or the collector closes it. The connection is
 * built once, at construction, with a MediaStreamObserver that gives incoming tracks the frame
 * decryptor and sends remote video into the shared VideoProxy. After dispose sets peerConnection
 * to null, most operations do nothing because they reach the connection through that nullable
 * field.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.IceCandidate
import am.webrtc.MediaConstraints
import am.webrtc.MediaStream
import am.webrtc.MediaStreamTrack
import am.webrtc.PeerConnection
import am.webrtc.PeerConnectionFactory
import am.webrtc.RTCFrameDecryptor
import am.webrtc.RTCFrameEncryptor
import am.webrtc.RTCStats
import am.webrtc.RTCStatsReport
import am.webrtc.RtpParameters
import am.webrtc.RtpReceiver
import am.webrtc.RtpTransceiver
import am.webrtc.SessionDescription
import am.webrtc.VideoSource
import am.webrtc.VideoTrack

import java.math.BigInteger
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.CameraCapturerManager
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.ScreenShareCapturerManager
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.sdp.SdpObserverCreate
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.sdp.SdpObserverSet
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcDataChannel
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.logger.AppLogger

/**
 * A null frameEncryptionKey turns off both the sender encryptor and the receiver decryptor;
 * rtcConfig is used only to create the connection below.
 */
class RtcPeer(
    internal val logger: AppLogger,
    internal val peerConnectionFactory: PeerConnectionFactory,
    private val frameEncryptionKey: ByteArray?,
    override val observer: RtcPeerObserver,
    rtcConfig: PeerConnection.RTCConfiguration
) : IRtcPeer {

    /**
     * Shared with the wrapped observer; getEventFlow returns it, and getHandleId reads it when the
     * local channel is null.
     */
    val remoteDataChannelFlow = observer.dataChannel
    /**
     * Starts as null; getHandleId prefers its value over the remote channel's.
     */
    val localDataChannelFlow = MutableStateFlow<IRtcDataChannel?>(null)

    /**
     * When set, setLocalSdp toggles this sender's track directly instead of scanning every sender.
     */
    internal var audioTransceiver: RtpTransceiver? = null
    internal var videoTransceiver: RtpTransceiver? = null
    /**
     * onAddTrack attaches each incoming video track to this proxy as a sink.
     */
    override val videoProxy = VideoProxy()
    internal var videoCaptureManager: IVideoCaptureManager? = null
    /**
     * Nullable because the factory may return null and because dispose clears it to mark the peer
     * as released.
     */
    internal var peerConnection: PeerConnection? = peerConnectionFactory.createPeerConnection(
        rtcConfig,
        MediaStreamObserver(observer)
    )

    override fun getEventFlow(): Flow<IRtcDataChannel?> {
        return remoteDataChannelFlow
    }

    /**
     * Offers always ask not to receive video; only audio reception and ICE restart vary. With no
     * connection nothing is requested, and the flow ends only when the collector cancels.
     */
    override fun createOffer(receiveAudio: Boolean, iceRESTART: Boolean): Flow<JSEP> = callbackFlow {
        peerConnection?.createOffer(
            SdpObserverCreate(this, logger),
            MediaConstraints().apply {
                addOfferConstraints(
                    this,
                    receiveVideo = false,
                    receiveAudio = receiveAudio,
                    iceRestart = iceRESTART
                )
            }
        )
        awaitClose()
    }

    override fun addIceCandidate(ice: Candidate) {
        // A missing m-line index falls back to 0, the first media section.
        peerConnection?.addIceCandidate(IceCandidate(ice.sdpMid, ice.sdpMLineIndex ?: 0, ice.sdp))
    }

    /**
     * Local
     */

    override fun setLocalSdp(
        kind: String, enabled: Boolean,
    ) {
        // The transceiver cases come first; for example, kind "video" with a null videoTransceiver
        // falls to the else branch and toggles every sender whose track kind is "video".
        when {
            kind == MediaStreamTrack.AUDIO_TRACK_KIND && audioTransceiver != null -> {
                audioTransceiver?.sender?.track()?.applyTrackEnabled(enabled)
            }

            kind == MediaStreamTrack.VIDEO_TRACK_KIND && videoTransceiver != null -> {
                videoTransceiver?.sender?.track()?.applyTrackEnabled(enabled)
            }

            else -> {
                // If reading the senders throws, the empty list means no track is toggled.
                val senders = try {
                    peerConnection?.senders?.filter { it.track()?.kind() == kind }
                } catch (e: Exception) {
                    logger.i("failed to get RtpSender", e)
                    emptyList()
                }
                senders?.forEach { rtpSender ->
                    rtpSender.track()?.applyTrackEnabled(enabled)
                }
            }
        }
    }

    /**
     * Passes the publisher's minimum, current and maximum bitrate straight to the connection; the
     * result is not checked.
     */
    override fun setCapturerConfig(videoConfig: CapturerConfig) {
        peerConnection?.setBitrate(
            videoConfig.publisherConfig.minBitrate,
            videoConfig.publisherConfig.bitrate,
            videoConfig.publisherConfig.maxBitrate
        )
    }

    /**
     * Remote
     */

    override fun setRemoteSdp(kind: String, enabled: Boolean) {
        // Toggles every receiver track of the given kind; unlike setLocalSdp there is no
        // transceiver shortcut. A failure while reading receivers toggles nothing.
        val receivers = try {
            peerConnection?.receivers?.filter { it.track()?.kind() == kind }
        } catch (e: Exception) {
            logger.i("failed to get RtpReceiver", e)
            emptyList()
        }
        receivers?.forEach { rtpReceiver ->
            rtpReceiver.track()?.applyTrackEnabled(enabled)
        }
    }

    /**
     * The given JSEP is applied as the local description; its type string is turned into a
     * SessionDescription type through its canonical form.
     */
    override fun handleAnswer(jsep: JSEP): Flow<Boolean> = callbackFlow {
        peerConnection?.setLocalDescription(
            SdpObserverSet(this, logger),
            SessionDescription(SessionDescription.Type.fromCanonicalForm(jsep.type), jsep.sdp)
        )
        awaitClose()
    }

    override fun observeConnectionState(): Flow<IRtcDataChannel?> = localDataChannelFlow

    /**
     * Returns the local channel's messageCount, otherwise the remote one's, otherwise 0.
     */
    override fun getHandleId(): Long {
        return (localDataChannelFlow.value ?: remoteDataChannelFlow.value)?.messageCount ?: 0
    }

    /**
     * Uses the same helper as createOffer, so the OfferToReceive keys also carry the answer's
     * audio and video choices; ICE restart is always false here.
     */
    override fun createAnswer(receiveAudio: Boolean, receiveVideo: Boolean): Flow<JSEP> =
        callbackFlow {
            peerConnection?.createAnswer(
                SdpObserverCreate(this, logger),
                MediaConstraints().apply {
                    addOfferConstraints(
                        this,
                        receiveAudio = receiveAudio,
                        receiveVideo = receiveVideo,
                        iceRestart = false
                    )
                }
            )
            awaitClose()
        }

    override fun getStatsFlow(): Flow<String?> = callbackFlow {
        // A local copy keeps the call on one connection even if dispose clears the field at the
        // same time.
        val peerConnection = peerConnection
        // getStats returns Unit, so the elvis branch runs only when there is no connection. Either
        // way exactly one value is sent before the flow closes: the JSON text of the report, or
        // null.
        peerConnection?.getStats { report ->
            trySend(reportToJson(report).toString())
            close()
        } ?: run {
            trySend(null)
            close()
        }
        awaitClose()
    }

    override fun resetConnection() {
        // runCatching swallows any failure, and a throw stops the loop for the senders that
        // remain.
        kotlin.runCatching {
            peerConnection?.senders?.forEach {
                // Senders without parameters are skipped; the others get the changed parameters
                // written back, because editing the encodings alone does not apply them.
                val parameters = it.parameters ?: return@forEach
                parameters.encodings?.forEach { encodingParameters ->
                    // high network priority
                    encodingParameters.networkPriority = 3
                }
                it.setParameters(parameters)
            }
        }
    }

    /**
     * Applies the given JSEP as the remote description, completed through the same SdpObserverSet
     * path as handleAnswer.
     */
    override fun handleOffer(jsep: JSEP): Flow<Boolean> = callbackFlow {
        peerConnection?.setRemoteDescription(
            SdpObserverSet(this, logger),
            SessionDescription(SessionDescription.Type.fromCanonicalForm(jsep.type), jsep.sdp)
        )
        awaitClose()
    }

    override fun dispose() {
        // The lock means only the first caller sees a non-null connection; later calls return at
        // once.
        synchronized(this) {
            val pConnection = peerConnection ?: return@synchronized
            videoTransceiver = null
            // The field is cleared before the native dispose, so methods that read peerConnection
            // stop using it straight away.
            peerConnection = null
            // The native dispose runs on the Default dispatcher, not the caller's thread, and its
            // errors are swallowed.
            CoroutineScope(Dispatchers.Default).launch {
                runCatching {
                    pConnection.dispose()
                }
            }
        }
    }

    private fun addOfferConstraints(
        constraints: MediaConstraints,
        receiveVideo: Boolean,
        receiveAudio: Boolean,
        iceRestart: Boolean
    ) {
        // Each flag is sent as a mandatory constraint whose value is the string "true" or "false".
        constraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                "OfferToReceiveAudio",
                if (receiveAudio) "true" else "false"
            )
        )
        constraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo",
                if (receiveVideo) "true" else "false"
            )
        )
        constraints.mandatory.add(
            MediaConstraints.KeyValuePair("IceRestart", if (iceRestart) "true" else "false")
        )
    }

    /**
     * Sets an encryptor on the transceiver's sender only when a key exists, using the same key
     * that onAddTrack gives to decryptors.
     */
    fun attachFrameEncryptor(transceiver: RtpTransceiver) {
        if (frameEncryptionKey != null)
            transceiver.sender?.setFrameEncryptor(RTCFrameEncryptor(frameEncryptionKey))
    }

    internal fun applyTrackEnabled(track: MediaStreamTrack, enabled: Boolean) = track.applyTrackEnabled(enabled)

    /**
     * Tracks are changed only while a connection exists, so after dispose this does nothing;
     * exceptions are printed, not thrown.
     */
    private fun MediaStreamTrack.applyTrackEnabled(enabled: Boolean) {
        try {
            peerConnection?.let {
                this.setEnabled(enabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Builds an object with the report timestamp and a statsMap in which each RTCStats becomes
         * an object through toJsonElement.
         */
        fun reportToJson(report: RTCStatsReport): JsonElement {
            return mapOf(
                "timestampUs" to report.timestampUs,
                "statsMap" to report.statsMap.toJsonElement()
            ).toJsonElement()
        }

        fun createTransceiverInit(type: VideoCodecType?): RtpTransceiver.RtpTransceiverInit {
            // VP8 gets three simulcast layers and H264 the first two; for a 1280x720 source, "h"
            // stays 1280x720 at up to 900 kbps, "m" is 640x360 at up to 500 kbps and "l" is
            // 320x180 at up to 300 kbps. Any other type, or null, gets no encodings.
            val encodings = when (type) {
                VideoCodecType.VP8, VideoCodecType.H264 -> listOf(
                    RtpParameters.Encoding("h", true, 1.0).apply {
                        maxBitrateBps = 900_000
                    },
                    RtpParameters.Encoding("m", true, 2.0).apply {
                        maxBitrateBps = 500_000
                    },
                    RtpParameters.Encoding("l", true, 4.0).apply {
                        maxBitrateBps = 300_000
                    }
                ).run {
                    if (type == VideoCodecType.H264) subList(0, 2) else subList(0, 3)
                }

                else -> emptyList()
            }
            // The transceiver is send-only and gets a random UUID as its single stream id.
            return RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_ONLY,
                listOf(UUID.randomUUID().toString()),
                encodings
            )
        }

        /**
         * Only the camera and screen-share managers are supported; any other manager throws
         * IllegalStateException.
         */
        fun getVideoSource(manager: IVideoCaptureManager): VideoSource {
            return when (manager) {
                is CameraCapturerManager -> manager.videoSource
                is ScreenShareCapturerManager -> manager.videoSource
                else -> error("Failed to get videoSource from $manager")
            }
        }

        /**
         * Same dispatch as getVideoSource, returning the manager's own proxy instead.
         */
        fun getCapturerVideoProxy(manager: IVideoCaptureManager): VideoProxy {
            return when (manager) {
                is CameraCapturerManager -> manager.videoProxy
                is ScreenShareCapturerManager -> manager.videoProxy
                else -> error("Failed to get videoSource from $manager")
            }
        }

        fun Any.toJsonElement(): JsonElement {
            // BigInteger is checked before Number and becomes a double, so very large values lose
            // precision. Null items in arrays and iterables are dropped, null map values become
            // JsonNull, map keys go through toString, and any other type is written as its
            // toString text.
            return when (this) {
                is JsonElement -> this
                is BigInteger -> JsonPrimitive(this.toDouble())
                is Number -> JsonPrimitive(this)
                is Boolean -> JsonPrimitive(this)
                is String -> JsonPrimitive(this)
                is RTCStats -> mapOf(
                    "timestampUs" to this.timestampUs,
                    "type" to this.type,
                    "id" to this.id,
                    "members" to this.members.toJsonElement()
                ).toJsonElement()

                is Array<*> -> JsonArray(this.mapNotNull { it?.toJsonElement() })
                is Iterable<*> -> JsonArray(this.mapNotNull { it?.toJsonElement() })
                is Map<*, *> -> JsonObject(
                    this.mapKeys { it.key.toString() }
                        .mapValues { it.value?.toJsonElement() ?: JsonNull }
                )

                else -> JsonPrimitive(this.toString())
            }
        }
    }

    inner class MediaStreamObserver(observer: RtcPeerObserver) :
        RtcPeerObserverWrapper(observer) {
        /**
         * The wrapped observer is called first, and then the receiver gets its decryptor, its
         * video sink and a log entry when the first packet of its media type arrives.
         */
        override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
            super.onAddTrack(receiver, streams)
            receiver?.let { rtpReceiver ->
                frameEncryptionKey?.let {
                    rtpReceiver.setFrameDecryptor(RTCFrameDecryptor(it))
                }
            }
            when (val track = receiver?.track()) {
                is VideoTrack -> {
                    track.addSink(videoProxy)
                }
            }
            receiver?.SetObserver { mediaType ->
                logger.i("first packet received: $mediaType")
            }
        }
    }

}
