/*
 * Publishes local audio and video, camera or shared content, to a Janus video room over a socket
 * connection. An offer from `createOffer` is collected, and `checkRoomExists` decides whether
 * `configure` or `joinAndConfigure` sends it; either way the answer JSEP is applied through
 * `observeRemoteDescription`. The `peer`, `connectionState` and `pluginHandleId` state is shared
 * with the base class; `lastStats` keeps the previous stats sample between `getStats` calls.
 * `fullRestart` rebuilds the peer with `initPeerConnection` before a new offer, while `iceRestart`
 * reuses the current peer. Failures on every path end in `setError`, which detaches the plugin and
 * moves the state to ERROR.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.analytics.IStatsItem
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.data.model.errors.JanusRequestException
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventVideoRoom
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventVideoRoomExists
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.publisher.VideoRequestKeyFrame
import net.evvotec.anymeeting.janus.data.model.janus.message.publisher.VideoRoomCheckExists
import net.evvotec.anymeeting.janus.data.model.janus.message.publisher.VideoRoomConfigure
import net.evvotec.anymeeting.janus.data.model.janus.message.publisher.VideoRoomJoinAndConfigure
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper
import net.evvotec.anymeeting.janus.data.model.mapper.PeerStatsMapper
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.message.video.RequestKickVideoRoom
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class PeerConnectionPublisher(
    internal val socketConnection: SocketConnection,
    private val rtcPeerFactory: IRtcPeerFactory,
    internal val configuration: ConfigurationPublisherConnection,
    internal val audioStatusFlow: Flow<AudioStatus>,
    internal val capturerConfig: Flow<CapturerConfig?>,
    internal val captureManager: IVideoCaptureManager
) : PeerConnectionBase() {

    /**
     * Capture state updates from the manager feed both `videoData` and `waitCameraProgressFinish`.
     */
    private val videoCaptureEvents: Flow<VideoCaptureInfo> = captureManager.capturedFrames

    /**
     * A present capturer config means video is published; a null config means video is off.
     */
    internal val videoEnabledFlow: Flow<Boolean> = capturerConfig.map { it != null }

    /**
     * The local user id, used to tag every stats item this publisher reports.
     */
    private val peerId: String = rtcPeerFactory.localUserId

    /**
     * Because this uses `combine`, it emits nothing until all four sources have emitted once, then
     * emits again on every change of any of them.
     */
    val videoData = combine(
        connectionState,
        videoEnabledFlow,
        videoCaptureEvents,
        pluginHandleId,
        transform = { state, enabled, info, handleId -> toVideoConnectionInfo(state, enabled, info, handleId) }
    )

    /**
     * The previous stats sample, kept so the mappers can compute differences between two
     * successive `getStats` calls.
     */
    private var lastStats: JsonObject? = null

    /**
     * Only `joinAndConfigure` writes this; answers received through `configure` are applied but
     * never stored here.
     */
    internal val answerState = MutableStateFlow<JSEP?>(null)

    /**
     * A null content type marks the camera publisher, so the logger label tells it apart from
     * screen sharing.
     */
    override val logger: AppLogger = LoggerFactory.createLogger(
        "PeerConnectionPublisher",
        if (configuration.contentType == null) {
            "Outgoing video"
        } else {
            "ScreenShare outgoing video"
        }
    )

    override fun CoroutineScope.connect(): Job = launch {
        // Attaches the plugin, creates the peer and its observers, then sends the offer.
        connectWith(this)
    }

    override fun CoroutineScope.disconnect(state: RtcPeerState): Job =
        launch {
            // The peer is disposed before the plugin is detached, and the new state is set last,
            // so observers see it only after teardown is complete.
            cleanupPeerConnection()
            detachPlugin(
                socketConnection,
                configuration.pluginData
            )
            connectionState.value = state
        }

    override fun CoroutineScope.fullRestart(delayMillis: Long): Job = launch {
        // After the delay a fresh peer is built, and the offer is made without ICE restart because
        // the new peer has no earlier ICE session.
        delay(delayMillis)
        initPeerConnection()
        createOffer(this, false)
    }

    override fun CoroutineScope.iceRestart(): Job = launch {
        // Keeps the existing peer; if `peer` is null, `createOffer` does nothing and no restart
        // happens.
        createOffer(this, true)
    }

    override suspend fun getStats(): List<IStatsItem> {
        val result = mutableListOf<IStatsItem>()

        val oldStats = lastStats
        val newStats = getStatsJson()
        // The baseline is replaced before the null check, so a failed read leaves the next call
        // with no old sample to diff against.
        lastStats = newStats
        if (newStats == null) return result
        val config = capturerConfig.firstOrNull()
        val isScreenShare = config?.isScreenShare ?: false
        // With no config the bitrate is 0, and a missing audio status counts as muted.
        val bitrate = config?.publisherConfig?.bitrate ?: 0
        val isMicEnabled = audioStatusFlow.firstOrNull()?.isUnmuted() ?: false

        PeerStatsMapper.mapVideoOutStatsReport(
            newStats,
            oldStats,
            peerId,
            bitrate,
            isScreenShare
        )?.run {
            result.add(this)
        }

        // Audio outbound stats are reported only while the microphone is unmuted.
        if (isMicEnabled) {
            PeerStatsMapper.mapAudioOutStatsReport(newStats, oldStats, peerId)?.run {
                result.add(this)
            }
        }

        return result
    }

    internal suspend fun checkRoomExists(): Boolean {
        logger.d("checkRoomExists")
        val request = VideoRoomCheckExists(
            configuration.pluginData,
            JsonParser.encoder.encodeToJsonElement(
                value = VideoRoomCheckExists.Body(
                    room = configuration.attendantInfo.roomId
                )
            ),
            jsep = null
        )
        // A failed serializer lookup is wrapped in a `SocketException` with code 0; that error and
        // any send failure, including the 10 second timeout, go to `errorFlow` instead of being
        // thrown here.
        val response = try {
            val serializer = try {
                JsonParser.encoder.serializersModule.serializer<JanusEventVideoRoomExists>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(request, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        // Only the first response is read, and its `exists` flag picks between configuring and
        // joining in `createOffer`.
        return response.first().pluginData.data.exists
    }

    internal suspend fun configure(scope: CoroutineScope, offer: JSEP) {
        logger.d("configure")
        val pluginData = configuration.pluginData
        val audio = isMicEnabled()
        val video = videoEnabledFlow.first()
        val publisherConfig = getPublisherConfig()
        // Used when the room already exists; the audio and video flags reflect the current mic and
        // capturer state, and the codec falls back to DEFAULT when there is no publisher config.
        val request = VideoRoomConfigure(
            pluginData,
            JsonParser.encoder.encodeToJsonElement(
                value = VideoRoomConfigure.Body(
                    audio = audio,
                    video = video,
                    bitrate = publisherConfig?.bitrate,
                    videoCodec = publisherConfig?.codec ?: VideoCodecType.DEFAULT
                )
            ),
            jsep = offer
        )
        val response = try {
            val serializer = try {
                JsonParser.encoder.serializersModule.serializer<JanusEventJSEP>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(request, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        // The answer is applied in the caller's scope, and any failure while applying it goes to
        // `setError`.
        observeRemoteDescription(
            remoteDescriptionFlow = response.map { it.jsep },
            exceptionTag = "answer",
            handleException = ::setError
        ).launchIn(scope)
    }

    internal suspend fun joinAndConfigure(scope: CoroutineScope, offer: JSEP) {
        logger.d("joinAndConfigure")
        val pluginData = configuration.pluginData
        val attendantInfo = configuration.attendantInfo
        // Shared content is published under a feed id shifted out of the attendee id range
        val feedId = attendantInfo.feedId.let {
            // For example, feed id 5 publishes as 5 for the camera, 5 + ID_LIMIT for screen
            // sharing, and 5 + 2 × ID_LIMIT for file sharing.
            when (configuration.contentType) {
                null -> it
                ContentType.FILESHARE -> it + AttendeeMapper.ID_LIMIT * 2
                else -> it + AttendeeMapper.ID_LIMIT
            }
        }
        val audio = isMicEnabled()
        val video = videoEnabledFlow.first()
        val publisherConfig = getPublisherConfig()
        val request = VideoRoomJoinAndConfigure(
            pluginData,
            JsonParser.encoder.encodeToJsonElement(
                value = VideoRoomJoinAndConfigure.Body(
                    pin = attendantInfo.avatarUrl.orEmpty(),
                    roomId = attendantInfo.roomId,
                    display = attendantInfo.displayName,
                    participantId = feedId,
                    audio = audio,
                    video = video,
                    bitrate = publisherConfig?.bitrate,
                    videoCodec = publisherConfig?.codec ?: VideoCodecType.DEFAULT
                )
            ),
            jsep = offer
        )
        val response = try {
            val serializer = try {
                JsonParser.encoder.serializersModule.serializer<JanusEventVideoRoom>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(request, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        // Each answer is stored in `answerState` before it is handed on to be applied as the
        // remote description.
        observeRemoteDescription(
            remoteDescriptionFlow = response.map { event ->
                event.jsep.also { answerState.value = it }
            },
            exceptionTag = "answer",
            handleException = ::setError
        ).launchIn(scope)
    }

    internal fun createOffer(scope: CoroutineScope, iceRestart: Boolean) {
        logger.d("createOffer")
        // With no peer this is a no-op. Every offer the peer emits triggers a fresh room check and
        // then either a configure or a join-and-configure request.
        peer.value?.let { rtcPeer ->
            val offerFlow = rtcPeer.createOffer(
                false,
                iceRestart
            )
            observeLocalDescription(::setError, offerFlow).collectIn(scope) { offer ->
                if (checkRoomExists()) {
                    configure(scope, offer)
                } else {
                    joinAndConfigure(scope, offer)
                }
            }
        }
    }

    internal suspend fun initPeerConnection() {
        logger.d("initPeerConnection")
        // The old peer is disposed first, so at most one peer exists at a time; the new one starts
        // with the current audio status.
        cleanupPeerConnection()
        peer.value = rtcPeerFactory.createRtcPeer(
            logger,
            audioStatusFlow.first(),
            captureManager
        )
        // The video SDP flag follows the capturer state, and when video is on, setup waits until
        // the camera has left PROGRESS.
        videoEnabledFlow.first().apply {
            peer.value?.setLocalSdp("video", this)
            if (this) waitCameraProgressFinish()
        }
    }

    internal suspend fun cleanupPeerConnection() {
        logger.d("cleanupPeerConnection")
        // Safe to call repeatedly: with no peer nothing is disposed and the field stays null.
        peer.value?.dispose()
        peer.value = null
    }

    /**
     * Suspends until the audio status flow emits its first value.
     */
    private suspend fun isMicEnabled() = audioStatusFlow.first().isUnmuted()

    fun requestKeyFrame() {
        // Sent only while connected, and fire-and-forget: no response is awaited.
        if (connectionState.value.isConnected()) {
            socketConnection.routeMessage(
                VideoRequestKeyFrame(
                    configuration.pluginData,
                    JsonParser.encoder.encodeToJsonElement(
                        value = VideoRequestKeyFrame.Body()
                    ),
                    jsep = null
                )
            )
        }
    }

    internal suspend fun setError(throwable: Throwable) {
        // Cancellation is part of normal teardown, so it is neither reported nor allowed to change
        // the state.
        if (throwable is CancellationException) return

        // 436: join error code reported by Janus
        if ((throwable.cause as? JanusRequestException)?.code == 436) {
            // The `screen` flag is true for any content type, file sharing included.
            socketConnection.routeMessage(
                RequestKickVideoRoom(
                    "client-event",
                    "kick-from-videoroom",
                    RequestKickVideoRoom.KickVideoRoomInfo(
                        screen = configuration.contentType != null
                    )
                )
            )
        }
        // The plugin is detached before the error is emitted, and ERROR is set last so that state
        // changes follow cleanup.
        detachPlugin(
            socketConnection,
            configuration.pluginData
        )

        eventFlow.emit(throwable)
        connectionState.value = RtcPeerState.ERROR
    }

    private suspend fun waitCameraProgressFinish() {
        // Suspends until the first capture update that is not PROGRESS; any state other than
        // STARTED, for example a failure, is reported through `setError`.
        captureManager.capturedFrames.filter { it.state != CapturerState.PROGRESS }.first().let { info ->
            logger.d("waitCameraProgressFinish state: ${info.state}")
            if (info.state != CapturerState.STARTED) {
                setError(IllegalStateException("camera not started"))
            }
        }
    }

    /**
     * Null when the flow completes empty or emits a null config, which `configure` and
     * `joinAndConfigure` treat as default codec and no bitrate.
     */
    private suspend fun getPublisherConfig() = capturerConfig.firstOrNull()?.publisherConfig
}
