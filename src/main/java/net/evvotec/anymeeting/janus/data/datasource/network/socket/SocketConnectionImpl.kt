/*
 * Runs a meeting's connection over a node socket, a Janus socket and an event socket. connect()
 * stores the node connection info, subscribes to socket-state and meeting-message flows in one
 * coroutine scope, then calls disconnect(), which closes the event and Janus sockets and
 * reconnects the node socket to the stored url. When the Janus socket starts, a Janus session is
 * created or reclaimed. Reconnects wait for a backoff taken from attempt counters, and the success
 * paths reset those counters to zero. sessionId, nodeConnectionInfo and the two counters are state
 * shared by all of these paths.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.errors.MeetingError
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.JanusErrorCodes
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventDataId
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusClaim
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusSessionCreate
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusSessionDestroy
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.convertToBackoffDelay
import net.evvotec.anymeeting.janus.util.errorFlow

/**
 * A SocketConnection whose destroySessionOnDisconnect flag decides two things: whether
 * disconnect() destroys the current Janus session, and whether a stored session is reclaimed
 * rather than replaced when the Janus socket starts or fails.
 */
@OptIn(ExperimentalSerializationApi::class)
internal class SocketConnectionImpl(
    nodeSocket: ISocket,
    janusSocket: ISocket,
    internal val eventSocket: ISocket,
    private val destroySessionOnDisconnect: Boolean
) : SocketConnection(nodeSocket, janusSocket, eventSocket) {

    /**
     * Node reconnect counter; each reconnectDelayed() call takes its backoff from the current
     * value and then increments it.
     */
    private var nodeReconnectAttempts = 0
    /**
     * Janus reconnect counter; reconnectJanus() increments it before each socket reconnect, and
     * the claim and session-create success paths set it back to 0.
     */
    internal var janusReconnectAttempts = 0

    internal var reconnectJob: Job? = null

    override suspend fun connect(connectionInfo: NodeConnectionInfo) {
        coroutineScope {
            nodeConnectionInfo.value = connectionInfo
            // Runs until the caller's scope ends: socket states drive login, Janus sessions and
            // resends; meeting events end the meeting with an error.
            val scope = this
            nodeState.collectIn(scope) { onNodeStateChange(it, scope) }
            janusState.collectIn(scope) { handleJanusState(it, scope) }
            fireFlowState.collectIn(scope) { onFireFlowStateChange(it, scope) }
            meetingState.collectIn(scope) { onMeetingStateChange(it) }
            listenMeetingState(NodeMessageFilter("meeting-state")).collectIn(scope) { handleMeetingState(it) }
            listenMeetingFull(NodeMessageFilter("meeting-full")).collectIn(scope) { onMeetingFull(it) }
            listenLockHostInfo(NodeMessageFilter("lock-host-info")).collectIn(scope) { onLockHostInfo(it) }
            listenNodeMessages("kicked").collectIn(scope) { onKicked(it) }
            listenNodeMessages("meeting-completed").collectIn(scope) { onMeetingCompleted(it) }
            listenNodeMessages("join-request-declined").collectIn(scope) { onLockedAndDeclined() }
            // The keep-alive loop runs inside a flow launched in the same scope, so it is
            // cancelled together with the collectors above.
            flow<Unit> { JanusKeepAliveLoop(this@SocketConnectionImpl)(this) }.launchIn(scope)
            // disconnect() ends by reconnecting the node socket, so this call opens the first node
            // connection once all collectors are in place.
            disconnect()
        }
    }

    /**
     * Clearing nodeConnectionInfo first makes later disconnect() calls return early, so nothing
     * reconnects the node socket; the destroy request is routed before the Janus socket closes.
     */
    override fun resetOutgoing() {
        nodeConnectionInfo.value = null
        destroyCurrentSession()
        janusSocket.disconnect()
        nodeSocket.disconnect()
        eventSocket.disconnect()
    }

    override fun disconnect() {
        // Without stored info or a url there is nothing to reconnect to, so the call does nothing,
        // as it does after resetOutgoing().
        val connectionInfo = nodeConnectionInfo.value ?: return
        val disconnectJson = connectionInfo.url ?: return
        eventSocket.disconnect()
        if (destroySessionOnDisconnect) {
            destroyCurrentSession()
        }
        janusSocket.disconnect()
        // The node socket is reconnected rather than just closed; this is what both connect() and
        // reconnectDelayed() rely on.
        nodeSocket.reconnect(disconnectJson)
    }

    internal suspend fun onJanusStateChange(connectionState: ConnectionState, coroutineScope: CoroutineScope) {
        when (connectionState) {
            ConnectionState.STARTED -> {
                // Snapshot of the counter, taken before any session work and compared with the
                // current count in the launched block below.
                val attemptsBefore = janusReconnectAttempts
                // With the flag set and a stored session, that session is claimed; otherwise any
                // old session is destroyed and a new one is requested.
                if (destroySessionOnDisconnect && sessionId.value != null) {
                    reclaimJanusSession()
                } else {
                    destroyCurrentSession()
                    // A missing serializer or a failed send ends up as an error flow
                    val flow: Flow<Any?> = try {
                        val serializer = try {
                            JsonParser.decoder.serializersModule.serializer(JanusEventDataId::class, emptyList(), false)
                        } catch (e: Exception) {
                            throw SocketException("serializer not found", e, 0)
                        }
                        sendRequest(
                            JanusSessionCreate("create", null, EmptyJsonMessageData()),
                            serializer,
                            10000L
                        )
                    } catch (e: Exception) {
                        errorFlow(e)
                    }
                    // The response's id is the new session, and the Janus attempt counter resets; a
                    // failure schedules a Janus reconnect that keeps the current count.
                    flow.onEach {
                        JanusSessionStartSuccessHandler(this)(it as JanusEventDataId)
                    }.catch {
                        reconnectJanus()
                    }.collect()
                }
                // The launched block compares the counter with the snapshot. Example: the snapshot
                // is 2; if reconnectJanus() raised the count to 3, it stays 3 so the next backoff
                // grows; if nothing changed it, the count drops to 0.
                coroutineScope.launch {
                    if (janusReconnectAttempts == attemptsBefore) {
                        janusReconnectAttempts = 0
                    }
                }
            }
            ConnectionState.ERROR -> {
                // notifyOnFailure lets reconnectJanus() reclaim a stored session instead of
                // opening a new socket when the flag is set.
                reconnectJanus(notifyOnFailure = true)
            }
            else -> {
            }
        }
    }

    private fun destroyCurrentSession() = destroySession(sessionId.value)

    internal suspend fun reconnectDelayed() {
        // The backoff is read before the increment, so the first retry waits the delay for attempt
        // 0.
        val delayMillis = nodeReconnectAttempts.convertToBackoffDelay()
        logger.d("Schedule node reconnect in $delayMillis, attempt $nodeReconnectAttempts")
        delay(delayMillis)

        nodeReconnectAttempts++
        disconnect()
    }

    /**
     * The error is emitted to nodeMessages before meetingState is set; the state defaults to ERROR
     * unless a caller passes another one.
     */
    internal suspend fun emitMeetingError(errorType: MeetingError.Type, errorMessage: String? = null, meetingState: MeetingState = MeetingState.ERROR) {
        nodeMessages.emit(MeetingError(errorType, errorMessage))
        this.meetingState.value = meetingState
    }

    internal fun String.toWssUrl() = if (!contains("wss")) "wss://${this}:8188" else this

    private suspend fun reclaimJanusSession() {
        // There is nothing to claim without a stored session id.
        val sessionId = sessionId.value ?: return
        logger.d("Send claim request")
        // A missing serializer or a failed send ends up as an error flow
        val flow: Flow<Any?> = try {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer(JanusEvent::class, emptyList(), false)
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            sendRequest(
                JanusClaim("claim", PluginData(sessionId = sessionId), EmptyJsonMessageData()),
                serializer,
                10000L
            )
        } catch (e: Exception) {
            errorFlow(e)
        }
        flow.onEach {
            janusReconnectAttempts = 0
        }.catch {
            reconnectJanus()
        }.collect()
    }

    /**
     * Passing keepAttempts false restarts the backoff from 0. After the delay the method acts only
     * while the node socket is STARTED and Janus connection info exists; otherwise it returns and
     * leaves the counter as it is.
     */
    internal suspend fun reconnectJanus(keepAttempts: Boolean = true, clearSession: Boolean = true, notifyOnFailure: Boolean = false) {
        if (!keepAttempts) {
            janusReconnectAttempts = 0
        }
        val delayMillis = janusReconnectAttempts.convertToBackoffDelay()
        logger.d("Schedule janus reconnect in $delayMillis, attempt $janusReconnectAttempts")
        delay(delayMillis)
        if (nodeState.value == ConnectionState.STARTED) {
            val info = janusConnectionInfo.value ?: return
            // Only the ERROR path passes notifyOnFailure, so only a socket error reclaims here;
            // the other callers always open a new socket.
            if (destroySessionOnDisconnect && sessionId.value != null && notifyOnFailure) {
                reclaimJanusSession()
            } else {
                if (clearSession) {
                    this.sessionId.value = null
                }
                // The counter is incremented before the reconnect, so a failure of this attempt
                // waits longer next time.
                janusReconnectAttempts++
                janusSocket.reconnect(info.phoneInfo.server.toWssUrl())
            }
        }
    }

    /**
     * Returns whether a destroy request was sent. The stored session is cleared only when it is
     * the one being destroyed, so destroying another id leaves the current session in place.
     */
    private fun destroySession(sessionId: Long?): Boolean {
        sessionId?.let {
            routeMessage(JanusSessionDestroy("destroy", PluginData(sessionId = it), EmptyJsonMessageData()))
            if (sessionId == this.sessionId.value) {
                this.sessionId.value = null
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Codes of every SessionIssue constant in declaration order, built once when the companion
         * object is initialised.
         */
        val sessionIssueCodes = JanusErrorCodes.SessionIssue.values().map { it.code }
    }
}
