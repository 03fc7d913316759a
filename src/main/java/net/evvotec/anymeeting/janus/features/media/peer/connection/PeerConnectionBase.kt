/*
 * Base for a Janus-backed WebRTC peer connection that turns connection commands into coroutine
 * jobs and passes ICE candidates, session descriptions and plugin handles between an IRtcPeer and
 * a SocketConnection. startIn subscribes to the command stream, sends itself a Connect, and hands
 * each command to one of four abstract job builders, gated by the current connectionState. Most
 * observers are keyed on the peer or pluginHandleId state flows through flatMapLatest, so setting
 * a new value restarts them and setting null stops their work. Remote candidates travel through
 * eventFlow into the peer, while the peer's local candidates go back out as trickle messages.
 * attachPlugin and detachPlugin set and clear the handle id those observers follow.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusPluginEventFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.model.analytics.IStatsItem
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.JanusPluginErrorCodes
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventDataId
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventTrickle
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.media.TrickleComplete
import net.evvotec.anymeeting.janus.data.model.janus.message.media.TrickleGroup
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusAttachPlugin
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusDetachPlugin
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationIceCandidate
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.createSharedFlow
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.filterNotEqual
import net.evvotec.anymeeting.janus.util.whenNotNull
import net.evvotec.logger.AppLogger

abstract class PeerConnectionBase {
    /**
     * Set by startIn; until then launchInScope has no scope and returns null instead of a job.
     */
    var scope: CoroutineScope? = null
    var counter = 0

    /**
     * Starts as DISCONNECTED and is overwritten from the peer's own connection state by
     * launchPeerObservers; startIn reads it to decide whether a command runs, and getStatsJson
     * reads it to decide whether stats are fetched.
     */
    internal val connectionState = MutableStateFlow(RtcPeerState.DISCONNECTED)
    /**
     * Carries remote ICE candidates from the socket trickle listener and from annotation node
     * events to the observer that adds them to the peer. With no replay and no buffer, an emit
     * suspends until every current subscriber takes the value, and a value emitted while nobody
     * collects is dropped.
     */
    internal val eventFlow = MutableSharedFlow<Any>()
    internal val handleCount = MutableStateFlow(0)
    internal val hasLocalStream = MutableStateFlow(false)
    internal val hasRemoteStream = MutableStateFlow(false)

    /**
     * Each handle-keyed observer started through launchNotNull on this flow cancels its work for
     * the old peer when a new one is set, and stops it when the value becomes null.
     */
    internal val peer = MutableStateFlow<IRtcPeer?>(null)

    protected val dataChannelInFlow = peer
        .whenNotNull { it.observeConnectionState() }

    protected val dataChannelOutFlow = peer
        .whenNotNull { it.getEventFlow() }
        .whenNotNull(OpenedChannelMapper.instance)

    /**
     * Written by attachPlugin and cleared by detachPlugin; the trickle listeners and the plugin
     * error observer follow it, so they always listen on the current handle only.
     */
    internal val pluginHandleId = MutableStateFlow<Long?>(null)

    internal val sipCommands = createSharedFlow<SipCommand>()

    /**
     * Holds at most the 50 newest candidates for late subscribers; once full, the oldest is
     * dropped rather than suspending the emitter.
     */
    internal val recentEvents = MutableSharedFlow<Candidate>(replay = 50, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Run for a Connect command through launchMediaObserver; disconnect, fullRestart and
     * iceRestart below are run for Disconnect, Restart and IceRestart in the same way.
     */
    internal abstract fun CoroutineScope.connect(): Job

    internal abstract fun CoroutineScope.disconnect(state: RtcPeerState): Job

    internal abstract fun CoroutineScope.fullRestart(delayMillis: Long): Job

    internal abstract fun CoroutineScope.iceRestart(): Job

    internal abstract suspend fun getStats(): List<IStatsItem>

    /**
     * Despite its name, this only starts the ICE restart job for an IceRestart command.
     */
    internal fun launchDataChannelObserver(scope: CoroutineScope): Job = scope.iceRestart()

    /**
     * Starts the full restart job; startIn passes 0 for an immediate restart.
     */
    internal fun launchTimeout(scope: CoroutineScope, delayMillis: Long): Job = scope.fullRestart(delayMillis)

    internal abstract val logger: AppLogger

    fun startIn(scope: CoroutineScope) {
        // Kept so launchInScope can start jobs later in the same scope.
        this.scope = scope
        // Connect is sent once the command collector is subscribed, so it is not lost.
        sipCommands.onSubscription { sendSipCommand(SipCommand.Connect) }.collectIn(scope) { command ->
            val state = connectionState.value
            // The state is read once per command, so a state change that happens while one command
            // is being handled only affects the next command.
            when (command) {
                // A Connect while CONNECTED or CONNECTING is ignored; for example, the initial
                // Connect followed by a second Connect before the first finishes does not start a
                // second connect job.
                SipCommand.Connect -> if (!state.isConnected() && !state.isConnecting()) launchMediaObserver(scope)
                // Disposal runs once; after the state becomes DISPOSED, later Disconnect commands
                // do nothing.
                SipCommand.Disconnect -> if (state != RtcPeerState.DISPOSED) launchStateObserver(scope, RtcPeerState.DISPOSED)
                // An ICE restart is refused while a connection attempt is under way, but is
                // allowed in every other state.
                SipCommand.IceRestart -> if (!state.isConnecting()) launchDataChannelObserver(scope)
                // Unlike the other commands, Restart is not gated by the state.
                SipCommand.Restart -> launchTimeout(scope, 0L)
            }
        }
    }

    // Switches to the flow built for the latest non-null value and collects it in the scope
    protected fun <T : Any> launchNotNull(
        flow: Flow<T?>,
        scope: CoroutineScope,
        action: (T) -> Flow<*>,
    ): Job = flow.flatMapLatest { value -> value?.let(action) ?: emptyFlow() }
        .launchIn(scope)

    /**
     * Every lifecycle request goes through this stream, so commands are handled one at a time, in
     * order, by the collector started in startIn.
     */
    internal suspend fun sendSipCommand(command: SipCommand) {
        sipCommands.emit(command)
    }

    /**
     * Only queues the request; the actual teardown runs in the job built by disconnect(state) once
     * the command is handled.
     */
    suspend fun disconnect() {
        sendSipCommand(SipCommand.Disconnect)
    }

    /**
     * Feeds remote descriptions of one expected type into the current peer and re-emits that
     * description once for each value that handleOffer emits. flatMapLatest cancels a pending
     * handleOffer when a newer description arrives.
     */
    fun observeRemoteDescription(
        remoteDescriptionFlow: Flow<JSEP?>,
        exceptionTag: String,
        handleException: (suspend (Throwable) -> Unit)?,
    ): Flow<JSEP> =
        remoteDescriptionFlow.flatMapLatest { jsep ->
            // Only a description of the expected type reaches the peer; others emit nothing.
            if (jsep?.type == exceptionTag) {
                // A fresh offer resets the local stream flag before the peer processes it.
                hasLocalStream.value = false
                // With no peer set, this throws an IllegalStateException that reaches the catch
                // below like any other failure.
                val rtcPeer = checkNotNull(peer.value) { "RtcPeer not found" }
                // The peer's answer values are discarded; downstream sees the incoming
                // description.
                rtcPeer.handleOffer(jsep).map { jsep }
            } else {
                // A null description or one of another type is skipped without touching the peer.
                emptyFlow()
            }
        }
            .onEach { description ->
                logger.d("onRemoteSessionDescription $exceptionTag: $description")
            }
            .catch { error -> if (handleException != null) handleException(error) else throw error }

    /**
     * A separate JVM name keeps this extension from clashing with the three-argument function
     * above, whose JVM signature is the same; it only forwards the receiver as the first argument.
     */
    @JvmName("observeRemoteDescriptionOf")
    fun Flow<JSEP?>.observeRemoteDescription(
        exceptionTag: String,
        handleException: (suspend (Throwable) -> Unit)?,
    ): Flow<JSEP> = observeRemoteDescription(this, exceptionTag, handleException)


    /**
     * Each local description is turned into a new inner flow; a newer description cancels work
     * still running for the previous one.
     */
    fun observeLocalDescription(onError: (suspend (Throwable) -> Unit)?, it: Flow<JSEP>): Flow<JSEP> =
        it.flatMapLatest { jsep -> flow { PeerConnectionBaseObserveLocalDescriptionFlatMap(this@PeerConnectionBase)(this, jsep) } }
            .onEach { description ->
                logger.d("onLocalSessionDescription $description")
            }
            .catch { error ->
                logger.d("onLocalSessionDescription error: $error")
                // A failure marks the remote stream as gone before the error is handed on.
                hasRemoteStream.value = false
                // When onError is set, invoke returns Unit and nothing is thrown; only a null
                // onError makes the error rethrow and fail the collector.
                onError?.invoke(error) ?: throw error
            }


    /**
     * Runs the abstract disconnect job with the target state, which startIn always passes as
     * DISPOSED.
     */
    internal fun launchStateObserver(scope: CoroutineScope, state: RtcPeerState): Job = scope.disconnect(state)

    /**
     * The job is created LAZY, so the action does not run until the caller starts or joins the
     * returned job.
     */
    internal fun launchInScope(action: suspend CoroutineScope.() -> Unit): Job? =
        scope?.launch(start = CoroutineStart.LAZY, block = action)

    internal fun launchPeerObservers(scope: CoroutineScope) {
        // Only logging; these two collectors change no state.
        hasLocalStream.filterNotEqual(false).collectIn(scope) { logger.d("hasLocalStream $it") }
        hasRemoteStream.filterNotEqual(false).collectIn(scope) { logger.d("hasRemoteStream $it") }

        // Mirrors the current peer's connection state into connectionState, which startIn and
        // getStatsJson read.
        launchNotNull(peer, scope) { rtcPeer ->
            rtcPeer.observer.connectionState.onEach { connectionState.value = it }
        }
        // Any emitted media track counts as a remote stream; the flag is only set back to false by
        // observeLocalDescription on error.
        launchNotNull(peer, scope) { rtcPeer ->
            rtcPeer.observer.mediaTracks.onEach { hasRemoteStream.value = true }
        }
    }

    /**
     * Wires both directions of trickle ICE for a plugin handle: remote candidates from the socket
     * into the peer through eventFlow, and local candidates from the peer out to the socket.
     */
    internal fun launchCandidateObservers(scope: CoroutineScope, socket: SocketConnection, data: PluginData) {
        launchAddIceCandidatesObserver(scope)
        launchCollectIceCandidates(scope, data, socket)
        launchIceCandidatesObserver(scope, socket)
    }

    protected fun launchIceCandidatesObservers(
        scope: CoroutineScope,
        socket: SocketConnection,
        publisherId: Long,
        subscriberId: Long,
        onTrickle: suspend (Throwable) -> Unit,
    ) {
        // publisherId and subscriberId are only used in log lines; they do not filter the
        // candidates.
        logger.d("launchIceCandidatesObservers publisherId=$publisherId subscriberId=$subscriberId")

        // Remote candidates arrive here from annotation node events instead of from Janus trickle
        // events.
        launchAddIceCandidatesObserver(scope)

        launchAnnotationIceCandidatesObservers(
            socket,
            scope,
            publisherId,
            subscriberId,
            onTrickle,
        )
    }

    /**
     * The sole consumer of eventFlow shown here; it restarts for each new peer, so candidates go
     * to the peer that is current when they arrive.
     */
    private fun launchAddIceCandidatesObserver(scope: CoroutineScope) =
        launchNotNull(peer, scope) { rtcPeer ->
            eventFlow.filterIsInstance<Candidate>().onEach { candidate -> rtcPeer.addIceCandidate(candidate) }
        }

    /**
     * Every locally gathered candidate, including the end-of-gathering marker, is sent with the
     * given plugin data.
     */
    private fun launchCollectIceCandidates(scope: CoroutineScope, pluginData: PluginData, socket: SocketConnection) =
        launchNotNull(peer, scope) { rtcPeer ->
            rtcPeer.observer.iceCandidates.onEach { candidate -> socket.sendIceCandidate(pluginData, candidate) }
        }

    /**
     * Two subscriptions share one filter and split trickle events by the completed flag.
     */
    private fun launchIceCandidatesObserver(scope: CoroutineScope, socket: SocketConnection) {
        // Normal candidates are passed on into eventFlow, and each emit waits until the candidate
        // adder has taken it.
        launchNotNull(pluginHandleId, scope) { handleId ->
            socket.listenIceCandidates(handleId).onEach { candidate -> eventFlow.emit(candidate) }
        }
        // End-of-candidates events are only logged; nothing is passed to the peer for them.
        launchNotNull(pluginHandleId, scope) { handleId ->
            socket.listenIceCandidatesCompleted(handleId).onEach {
                logger.d("ice candidates completed for handleId=$handleId")
            }
        }
    }

    /**
     * Unlike the observers above, this one is not tied to the peer or the handle; it runs until
     * its scope is cancelled or it fails.
     */
    private fun launchAnnotationIceCandidatesObservers(
        socket: SocketConnection,
        scope: CoroutineScope,
        publisherId: Long,
        subscriberId: Long,
        onTrickle: suspend (Throwable) -> Unit,
    ) {
        // Only node messages of this type are parsed as AnnotationIceCandidate.
        val filter = NodeMessageFilter("sa-new-ice-candidate")
        socket.listenNodeEvent<AnnotationIceCandidate>(filter)
            .onStart { logger.d("listen annotation ice candidates") }
            .mapNotNull { it.candidate }
            .onEach { candidate ->
                logger.d("annotation ice candidate publisherId=$publisherId subscriberId=$subscriberId")
                // This waits while the candidate adder is busy and drops the candidate if the
                // adder is not collecting at that moment.
                eventFlow.emit(candidate)
            }
            .catch { error -> onTrickle(error) }
            .launchIn(scope)
    }

    internal fun launchMediaObserver(scope: CoroutineScope): Job = scope.connect()

    // Plugin errors on the current handle restart the connection.
    internal fun launchJanusPluginErrorObserver(scope: CoroutineScope, socket: SocketConnection): Job =
        launchNotNull(pluginHandleId, scope, JanusPluginErrorObserver(socket, scope))

    // One candidate goes out as a trickle group; the gathering end goes out as a trickle completion.
    private fun SocketConnection.sendIceCandidate(pluginData: PluginData, candidate: Candidate) {
        // Only an explicit true counts as completion; a null flag is sent as a normal candidate.
        if (candidate.completed == true) {
            // The completion message carries a new Candidate with only the completed flag set, so
            // other fields of the incoming candidate are not sent.
            routeMessage(TrickleComplete("trickle", pluginData, TrickleComplete.Completed(Candidate(completed = true))))
        } else {
            // Each candidate goes out in its own group of one.
            routeMessage(TrickleGroup("trickle", pluginData, TrickleGroup.Candidates(listOf(candidate))))
        }
    }

    /**
     * Events with a null completed flag are passed as candidates, matching the rule in
     * sendIceCandidate.
     */
    private fun SocketConnection.listenIceCandidates(handleId: Long): Flow<Candidate> =
        listenJanusEvent<JanusEventTrickle>(JanusPluginEventFilter(handleId, "trickle"))
            .map { it.candidate }
            .filter { it.completed != true }

    private fun SocketConnection.listenIceCandidatesCompleted(handleId: Long): Flow<Candidate> =
        listenJanusEvent<JanusEventTrickle>(JanusPluginEventFilter(handleId, "trickle"))
            .map { it.candidate }
            .filter { it.completed == true }

    /**
     * Asks Janus to attach the plugin and stores the returned handle id. Storing it restarts every
     * observer keyed on pluginHandleId.
     */
    internal suspend fun attachPlugin(socket: SocketConnection, data: PluginData, plugin: JanusAttachPlugin) {
        logger.d("attachPlugin")
        // Any failure while looking up the serializer or sending the request is passed to
        // errorFlow instead of escaping from this try.
        val flow = try {
            val serializer = try {
                JsonParser.encoder.serializersModule.serializer<JanusEventDataId>()
            } catch (e: Exception) {
                // Wraps a missing serializer in a SocketException with code 0.
                throw SocketException("serializer not found", e, 0)
            }
            // The request is sent with a timeout argument of 10000.
            socket.sendRequest(plugin, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        // Only the first reply is used; if the flow completes empty, first throws
        // NoSuchElementException.
        val event = flow.first()

        // The plugin data is updated before pluginHandleId, so anything reacting to the new handle
        // already sees it in data.
        data.handleId = event.data.id
        pluginHandleId.value = data.handleId
    }

    /**
     * Gives the peer's current stats as JSON, or null when the connection is not active, no peer
     * is set, the stats flow is empty or yields null, or the text cannot be parsed.
     */
    protected suspend fun getStatsJson(): JsonObject? {
        return if (connectionState.value.isActive()) {
            val statsString = peer.value?.getStatsFlow()?.firstOrNull() ?: return null
            try {
                JsonParser.encoder.decodeFromString<JsonObject>(statsString)
            } catch (t: Throwable) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Does nothing when no handle is attached, so a second call after a detach is a no-op.
     */
    suspend fun detachPlugin(socket: SocketConnection, data: PluginData) {
        logger.d("detachPlugin")
        data.handleId?.let {
            // The message is built while data still holds the handle id that is cleared on the
            // next line.
            val detach = JanusDetachPlugin("detach", data, EmptyJsonMessageData())
            data.handleId = null
            // Clearing this first stops the handle-keyed trickle and error observers before the
            // detach request goes out.
            pluginHandleId.value = null

            val f = try {
                val serializer = try {
                    JsonParser.encoder.serializersModule.serializer<JanusEvent>()
                } catch (e: Exception) {
                    throw SocketException("serializer not found", e, 0)
                }
                // Same serializer lookup and timeout as attachPlugin, but the reply is read as a
                // plain JanusEvent.
                socket.sendRequest(detach, serializer, 10000L)
            } catch (e: Exception) {
                errorFlow(e)
            }

            // The whole reply flow is drained so the call returns only after the request finishes
            // or fails.
            f.catch {
                // errors are ignored
            }.collect()
        }
    }

    companion object {
        /**
         * Codes from the common, SIP and video handle-issue enums are merged in that order into
         * one list; a code present in more than one enum appears more than once.
         */
        internal val HANDLE_ISSUE_CODES =
            ArrayList<Int>(JanusPluginErrorCodes.CommonHandleIssue.values().map { it.code }).apply {
                addAll(JanusPluginErrorCodes.SIPHandleIssue.values().map { it.code })
                addAll(JanusPluginErrorCodes.VideoHandleIssue.values().map { it.code })
            }
    }

}
