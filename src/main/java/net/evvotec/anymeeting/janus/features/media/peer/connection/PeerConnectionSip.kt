/*
 * Runs one Janus SIP plugin handle together with a local WebRTC peer. connect goes in order: it
 * attaches the plugin, builds a fresh peer, starts the observers, registers with SIP and only then
 * creates an offer. An exception from those steps goes to setError. The state observers keep the
 * peer's audio and video SDP flags in step with the mic, mute and send-video flows, and send an
 * ICE restart on video config changes. disconnect and fullRestart share the teardown in
 * cleanupPeerConnection, which cancels job and disposes the peer.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsItem
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusAttachPlugin
import net.evvotec.anymeeting.janus.data.model.janus.message.sip.SipRegister
import net.evvotec.anymeeting.janus.data.model.mapper.PeerStatsMapper
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.onChange
import net.evvotec.anymeeting.janus.util.whenTrue
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.CancellationException

internal class PeerConnectionSip(
    internal val socketConnection: SocketConnection,
    private val peerFactory: IRtcPeerFactory,
    internal val config: ConfigurationSipConnection,
    internal val micStatus: Flow<AudioStatus>,
    private val audioMuted: Flow<Boolean>,
    internal val videoConfig: Flow<*>,
    private val sendVideoToFs: Flow<Boolean>,
    private val videoRoomId: Flow<*>
) : PeerConnectionBase() {

    /**
     * The second label depends on config.enabled. It is the screen-share text when enabled and
     * "Audio" otherwise; the same flag picks the SIP user name in sipRegister.
     */
    override val logger: AppLogger = LoggerFactory.createLogger(
        "SipRtcPeerConnection", if (config.enabled) "ScreenShare outgoing video freeswitch" else "Audio"
    )

    private val localUserId: String = peerFactory.localUserId
    /**
     * CreateOfferJsepCallback reads this to choose a call update over a call start.
     * cleanupPeerConnection cancels it.
     */
    internal var job: Job? = null
    /**
     * Holds the previous stats snapshot, which getStats uses as the baseline for the next report.
     * It is null until the first getStats call.
     */
    private var lastStatsJson : JsonObject? = null

    private suspend fun initPeerConnection() {
        logger.d("initPeerConnection")
        // Any earlier peer is disposed and job cancelled first, so a reconnect never leaves two
        // peers alive.
        cleanupPeerConnection()
        // first() suspends until micStatus emits, so the peer is created with the current mic
        // state.
        peer.value = peerFactory.createPeer(this.logger, micStatus.first())
    }

    private fun launchStateObservers(scope: CoroutineScope) {
        // When previous is null, nothing is sent, so only a change after an earlier non-null
        // config triggers an ICE restart.
        videoConfig.onChange { previous, current -> if (previous != null) sendSipCommand(SipCommand.IceRestart) }.launchIn(scope)
        // While peer is null these updates are dropped and not replayed later.
        micStatus.collectIn(scope) { peer.value?.setLocalSdp("audio", it.isEnabled()) }
        // The flag is inverted: audioMuted true sets remote audio to false.
        audioMuted.collectIn(scope) { peer.value?.setRemoteSdp("audio", !it) }

        // combine emits again when either flow changes. For example, if sendVideoToFs becomes true
        // while disconnected, nothing is applied; once connectionState turns connected, the pair
        // (true, true) sets local video on.
        combine(connectionState, sendVideoToFs) { state, send -> send to state.isConnected() }
            .collectIn(scope) { (video, connected) ->
                if (connected) {
                    peer.value?.setLocalSdp("video", video)
                }
            }
    }

    internal suspend fun setError(e: Throwable) {
        // Cancellation is normal teardown, not a failure, so it is not reported.
        if (e is CancellationException) return
        // The plugin is detached before the error is emitted, and the ERROR state is set last.
        detachPlugin(socketConnection, config.pluginData)
        eventFlow.emit(e)
        connectionState.value = RtcPeerState.ERROR
    }

    private suspend fun sipRegister() {
        logger.d("sipRegister")
        val info = config.sipInfo
        val userName = if (config.enabled) info.sipUserNameScreenShare else info.sipUserName
        val json = JsonParser.encoder
        val request = SipRegister(
            config.pluginData,
            json.encodeToJsonElement(SipRegister.Body(username = userName)),
            null
        )
        // Any failure while sending is turned into a flow that fails on collection
        val response: Flow<JanusEventJSEP> = try {
            val serializer = try {
                json.serializersModule.serializer<JanusEventJSEP>()
            } catch (e: Exception) {
                // Rethrowing as SocketException lets the outer catch turn it into an error flow as
                // well.
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(request, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        // Suspends until the first register event arrives. If sending failed, the error is thrown
        // here, and connect's catch passes it to setError.
        response.first()
    }

    override fun CoroutineScope.connect(): Job = launch {
        connectionState.value = RtcPeerState.CONNECTING
        try {
            attachPlugin(
                socketConnection,
                config.pluginData,
                JanusAttachPlugin(
                    config.pluginData,
                    JanusAttachPlugin.Data(handleType = "sip")
                )
            )
            initPeerConnection()
            launchPeerObservers(this)
            launchCandidateObservers(this, socketConnection, config.pluginData)
            launchStateObservers(this)
            // Registration must finish before the offer below is created.
            sipRegister()

            // Runs in a child coroutine, so an exception from createOffer is not caught by the
            // catch below.
            launch {
                createOffer(this@PeerConnectionSip, false)
            }
        } catch (e: Exception) {
            setError(e)
        }
    }

    override fun CoroutineScope.disconnect(state: RtcPeerState): Job = launch {
        // The new state is set before the teardown starts.
        connectionState.value = state
        detachPlugin(socketConnection, config.pluginData)
        cleanupPeerConnection()
    }

    override fun CoroutineScope.fullRestart(delayMillis: Long): Job = launch {
        // The teardown keeps CONNECTING, and its failures do not stop the reconnect.
        runCatching {
            delay(delayMillis)
            disconnect(RtcPeerState.CONNECTING).join()
        }
        // connect runs only after the delay and the disconnect have finished.
        connect()
    }

    override suspend fun getStats(): List<MediaStatsItem> {
        val result = mutableListOf<MediaStatsItem>()
        // The old snapshot is read before the new one replaces it. On the first call it is null,
        // so the mappers get no baseline.
        val oldJson = lastStatsJson
        val statsJson = getStatsJson()
        lastStatsJson = statsJson
        // If no stats JSON is available, the list comes back empty; otherwise it holds at most one
        // audio-in and one audio-out item.
        if (statsJson != null) {
            PeerStatsMapper.apply {
                mapAudioInStatsReport(statsJson, oldJson, localUserId)?.let {
                    result.add(it)
                }
                mapAudioOutStatsReport(statsJson, oldJson, localUserId)?.let {
                    result.add(it)
                }
            }
        }
        return result
    }

    override fun CoroutineScope.iceRestart(): Job = launch {
        try {
            // The try only covers this assignment and the launch. Failures inside createOffer are
            // not passed to setError here.
            connectionState.value = RtcPeerState.CONNECTING
            launch {
                // createOffer gets true here, while connect passes false.
                createOffer(this@PeerConnectionSip, true)
            }
        } catch (exception: Exception) {
            setError(exception)
        }
    }

    internal suspend fun cleanupPeerConnection() {
        logger.d("cleanupPeerConnection")
        job?.cancel()
        peer.value?.dispose()
        // Clearing the reference makes the later peer.value?. calls in the observers do nothing.
        peer.value = null
    }
}
