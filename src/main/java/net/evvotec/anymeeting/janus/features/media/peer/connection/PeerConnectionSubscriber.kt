/*
 * Manages one incoming video or screen-share connection for a remote feed, using a socket
 * connection to a video-room plugin. Its settings, simulcast layers, video flag, audio status and
 * join flag sit in StateFlows. videoData combines these with connectionState, peer and
 * pluginHandleId from PeerConnectionBase into a VideoConnectionInfo. initPeerConnection disposes
 * any old peer and creates a new one, then joinRoom sends the join request, consumes the remote
 * offer and marks the connection joined. Failures inside handleError detach the plugin, emit on
 * eventFlow and move the state to ERROR.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.subscriber.SubscriberJoinRoom
import net.evvotec.anymeeting.janus.data.model.mapper.PeerStatsMapper
import net.evvotec.anymeeting.janus.data.model.peer.AttendantInfo
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class PeerConnectionSubscriber(
    internal val socketConnection: SocketConnection,
    private val rtcPeerFactory: IRtcPeerFactory,
    internal val attendantInfo: AttendantInfo,
    internal val pluginData: PluginData,
    initialConfig: ConfigurationSubscriberConnection
) : PeerConnectionBase() {

    /**
     * createLoggerTag reads pluginData, which is already set here because constructor properties
     * are assigned before body initializers run.
     */
    override val logger: AppLogger = LoggerFactory.createLogger(
        "PeerConnectionSubscriber",
        createLoggerTag(initialConfig),
        "attendeeId:${initialConfig.attendeeId} feedId:${initialConfig.feedId}"
    )

    /**
     * Passed to the stats mapper as the identity of this local side.
     */
    val connectionId = rtcPeerFactory.localUserId
    internal val connectionConfig = MutableStateFlow(initialConfig)
    /**
     * Only the second argument differs: 1 for a camera feed (contentType null) and 2 when
     * contentType is set; joinRoom sends these values as substream and temporal.
     */
    val simulcastConfig = MutableStateFlow(
        if (initialConfig.contentType == null) {
            VideoSimulcastConfig(2, 1)
        } else {
            VideoSimulcastConfig(2, 2)
        }
    )
    val videoEnabled = MutableStateFlow(true)
    /**
     * The join request sends audio=false unless this status is changed before joinRoom runs.
     */
    val audioStatus = MutableStateFlow(AudioStatus.DISABLED)
    val joined = MutableStateFlow(false)

    /**
     * Emits a fresh VideoConnectionInfo whenever any one of the five source flows changes.
     */
    val videoData = combine(
        connectionState,
        connectionConfig,
        videoEnabled,
        peer,
        pluginHandleId,
        ::mapVideoConnectionInfo
    )

    /**
     * The previous stats report, kept so the mapper can compare two successive reports.
     */
    private var lastStats: JsonObject? = null

    suspend fun updateSubscriberConfig(
        videoEnable: Boolean? = null,
        audioEnable: Boolean? = null,
        simulcast: VideoSimulcastConfig? = null
    ) {
        logger.d("updateSubscriberConfig")
        // Before a join completes, or after cleanup, the call returns without applying anything.
        if (!joined.value) return
        val connectionState = connectionState.value
        // The new values are only written to the local flows; nothing is sent on the socket here.
        if (connectionState.isConnected() || connectionState.isConnecting()) {
            handleError {
                videoEnable?.let { videoEnabled.value = it }
                simulcast?.let { simulcastConfig.value = it }
            }
        }
    }

    suspend fun initPeerConnection() {
        logger.d("initPeerConnection")
        // Disposing the old peer and clearing joined first means a restart never leaves two peers
        // alive at once.
        cleanupPeerConnection()
        peer.value = rtcPeerFactory.createPublisherPeer(logger)
    }

    suspend fun joinRoom() {
        logger.d("joinRoom")
        val json = JsonParser.encoder
        val joinRequest = SubscriberJoinRoom(
            pluginData,
            json.encodeToJsonElement(
                SubscriberJoinRoom.Body(
                    pin = attendantInfo.avatarUrl.orEmpty(),
                    room = attendantInfo.roomId,
                    feed = connectionConfig.value.feedId,
                    substream = simulcastConfig.value.subStream,
                    temporal = simulcastConfig.value.temporal,
                    video = videoEnabled.value,
                    audio = audioStatus.value.isEnabled()
                )
            ),
            null
        )
        // Any failure, including a missing serializer wrapped as a SocketException with code 0,
        // becomes an error flow, so it shows up while collecting rather than being thrown here;
        // the request waits up to 10000 ms.
        val responseFlow: Flow<JanusEventJSEP> = try {
            val serializer = try {
                json.serializersModule.serializer<JanusEventJSEP>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(joinRequest, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        // collect() suspends until the response flow completes, and joined becomes true only after
        // that; if collecting throws, joined stays false.
        observeRemoteDescription(responseFlow.map { it.jsep }, "offer", null).collect()
        joined.value = true
    }

    override fun CoroutineScope.connect(): Job {
        return launch {
            // Attaches the plugin, creates the peer and its observers, then joins.
            connectBlock(this)
        }
    }

    override fun CoroutineScope.disconnect(state: RtcPeerState): Job {
        return launch {
            // Disposes the peer and clears joined before reporting the caller's state.
            cleanupPeerConnection()
            connectionState.value = state
        }
    }

    override fun CoroutineScope.fullRestart(timeout: Long): Job {
        return launch {
            // Waits the given time, then rebuilds the peer and rejoins; a failure in either step
            // goes to setError.
            delay(timeout)
            handleError {
                initPeerConnection()
                joinRoom()
            }
        }
    }

    override fun CoroutineScope.iceRestart(): Job {
        return launch {
            handleError {
                // Keeps the current peer and only repeats the join handshake.
                joinRoom()
            }
        }
    }

    override suspend fun getStats(): List<MediaStatsVideoIn> {
        val result = ArrayList<MediaStatsVideoIn>()
        // The old report is read before the new one is fetched; for reports A then B, the second
        // call maps B against A. A null fetch also replaces lastStats, so the next call has no
        // baseline.
        val oldStats = lastStats
        val newStats = getStatsJson()
        lastStats = newStats
        if (newStats != null) {
            PeerStatsMapper.mapVideoInStatsReport(
                newStats,
                oldStats,
                connectionId,
                getConnectionConfig().attendeeId,
                simulcastConfig.value,
                connectionConfig.value.contentType != null,
                connectionConfig.value.feedId
            )?.let { result.add(it) }
        }
        // Holds either no entry or exactly one.
        return result
    }

    suspend fun cleanupPeerConnection() {
        logger.d("cleanupPeerConnection")
        joined.value = false
        peer.value?.dispose()
        peer.value = null
    }

    fun getConnectionConfig() = connectionConfig.value

    /**
     * For handle 42 this gives "ScreenShare-42" when contentType is set, otherwise "Incoming
     * video-42".
     */
    internal fun createLoggerTag(connection: ConfigurationSubscriberConnection): String {
        return (if (connection.contentType != null) {
            "ScreenShare"
        } else {
            "Incoming video"
        }) + "-${pluginData.handleId}"
    }

    private fun mapVideoConnectionInfo(
        state: RtcPeerState,
        config: ConfigurationSubscriberConnection,
        videoEnabled: Boolean,
        peer: IRtcPeer?,
        pluginHandleId: Long?
    ): VideoConnectionInfo {
        return VideoConnectionInfo(
            attendeeId = config.attendeeId,
            feedId = config.feedId,
            state = state,
            isOutgoing = false,
            videoSink = peer?.videoProxy,
            isEnabled = videoEnabled,
            handleId = pluginHandleId
        )
    }

    /**
     * runCatching also catches cancellation, which setError then ignores, so a cancelled action
     * leaves the state unchanged.
     */
    internal suspend fun handleError(action: suspend () -> Unit) {
        runCatching {
            action()
        }.onFailure { error ->
            setError(error)
        }
    }

    internal suspend fun setError(error: Throwable) {
        if (error is CancellationException) return
        // Steps run in order: detach the plugin, publish the error, then set ERROR.
        detachPlugin(socketConnection, pluginData)
        eventFlow.emit(error)
        connectionState.value = RtcPeerState.ERROR
    }
}
