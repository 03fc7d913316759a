/*
 * Groups the node, janus and fireFlow sockets of one meeting connection, exposes their states and
 * event streams, and merges node and janus state into one status. Outgoing messages are routed to
 * a socket by their type, and janus requests pass only when they create a session or carry the
 * current `sessionId`, getting a transaction id on the way. Every routed or sent message is also
 * published on `outgoingRequests`. Fire-and-forget sends that hit a connection error can be queued
 * per socket and replayed later by `resendUndelivered`. Subclasses supply `connect` and
 * `disconnect`.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.SocketMessage
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.errors.SocketConnectionException
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.errors.SocketResponseException
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowMessage
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusSessionCreate
import net.evvotec.anymeeting.janus.data.model.node.NodeSocketRequest
import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload
import net.evvotec.anymeeting.janus.data.model.node.message.meeting.AttendantLoginInfo
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.util.createSharedFlow
import net.evvotec.anymeeting.janus.util.createSharedFlowWithValue
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.logErrors
import net.evvotec.logger.LoggerFactory

abstract class SocketConnection(
    val nodeSocket: ISocket,
    val janusSocket: ISocket,
    val fireFlowSocket: ISocket
) {
    internal val logger = LoggerFactory.createLogger("SocketConnection", "Meeting connection")

    val nodeState = nodeSocket.connectionState
    val nodeEvents = nodeSocket.eventFlow

    val janusState = janusSocket.connectionState
    val janusEvents = janusSocket.eventFlow

    val fireFlowState = fireFlowSocket.connectionState

    /**
     * Node state wins until node is STARTED; after that janus decides, with IDLE shown as STARTING
     * and DISCONNECTED as ERROR. For example, node STARTED and janus IDLE gives STARTING, and node
     * STARTING gives STARTING whatever janus is.
     */
    val combinedState = nodeState.combine(janusState) { state1, state2 ->
        if (state1 != ConnectionState.STARTED) {
            state1
        } else when (state2) {
            ConnectionState.IDLE -> ConnectionState.STARTING
            ConnectionState.DISCONNECTED -> ConnectionState.ERROR
            else -> state2
        }
    }

    val meetingState = MutableStateFlow(MeetingState.UNKNOWN)

    val isReady = MutableStateFlow(false)

    internal val nodeMessages = MutableSharedFlow<Any>()
    internal val janusMessages = MutableSharedFlow<RequestError>()
    internal val fireFlowMessages = MutableSharedFlow<Any>()

    /**
     * Current janus session; a janus request whose header sessionId differs is dropped or rejected
     * unless it is a JanusSessionCreate.
     */
    internal val sessionId = MutableStateFlow<Long?>(null)

    @JvmField
    internal val nodeConnectionInfo = MutableStateFlow<NodeConnectionInfo?>(null)

    @JvmField
    internal val janusConnectionInfo = MutableStateFlow<NodeEventInitialPayload?>(null)

    @JvmField
    internal val errors = createSharedFlowWithValue<String?>(null)

    /**
     * Ids are this prefix followed by a counter starting at 1, so they stay distinct across
     * instances, and getAndIncrement keeps them distinct across threads.
     */
    private val transactionPrefix = UUID.randomUUID().toString()
    private val transactionCounter = AtomicInteger(1)

    val outgoingRequests = createSharedFlow<SocketMessage>()

    fun getAttendantLoginInfo(): AttendantLoginInfo? {
        return nodeConnectionInfo.value?.attendantLoginInfo
    }

    fun <T> listenJanusEvent(serializer: KSerializer<T>, filter: JanusEventFilter): Flow<T> {
        // Any error from the socket is swallowed, so subscribers see the flow complete instead of
        // fail.
        return janusSocket.listenEvent(serializer, filter).catch { }
    }

    // resolves the serializer for T before subscribing to the janus events
    inline fun <reified T> listenJanusEvent(filter: JanusEventFilter): Flow<T> = flow {
        // The lookup runs when the flow is collected, so a missing serializer surfaces as a
        // SocketException in the collector, not at the call.
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<T>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(listenJanusEvent(serializer, filter))
    }

    fun <T> listenNodeEvent(serializer: KSerializer<T>, filter: NodeEventFilter): Flow<T> {
        return nodeSocket.listenEvent(serializer, filter).catch { }
    }

    // resolves the serializer for T before subscribing to the node events
    inline fun <reified T> listenNodeEvent(filter: NodeEventFilter): Flow<T> = flow {
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<T>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(listenNodeEvent(serializer, filter))
    }

    // Listens to the node events named eventType, decoded as T
    inline fun <reified T> listenNodeEvent(eventType: String): Flow<T> =
        listenNodeEvent<T>(NodeMessageFilter(eventType))

    fun listenNodeMessages(eventType: String): Flow<String> {
        return nodeSocket.listenStringEvent(NodeMessageFilter(eventType))
    }

    abstract suspend fun connect(nodeConnectionInfo: NodeConnectionInfo)

    abstract fun disconnect()

    /**
     * One queue of undelivered messages per socket; the map also serves as the monitor guarding
     * every queue access.
     */
    private val lock: Map<ISocket, MutableList<SocketMessage>> = mapOf(
        nodeSocket to mutableListOf(),
        janusSocket to mutableListOf(),
        fireFlowSocket to mutableListOf()
    )

    internal open fun resetOutgoing() {
        // Clears replayed requests so later subscribers of outgoingRequests do not see earlier
        // traffic.
        outgoingRequests.resetReplayCache()
    }

    internal suspend fun resendUndelivered(socket: ISocket) {
        val list = lock[socket] ?: return
        // Set by the catch below; because onEach finishes each send before the loop asks for the
        // next message, the loop stops right after the first failure.
        var failed = false

        val resend = flow {
            while (!failed) {
                val nextMessage = synchronized(lock) {
                    // Takes from the head under the lock, so messages go out in queue order even
                    // while failing sends append new ones.
                    if (list.isEmpty()) null else list.removeAt(0)
                } ?: break
                emit(nextMessage)
            }
        }.onEach { message ->
            sendRequestWithoutResponse(message, false)
                .catch {
                    // Sending with retryOnFailure false makes the failure reach this catch instead
                    // of re-queuing at the tail; putting the message back at index 0 keeps it
                    // first for the next resend.
                    synchronized(lock) { lock[socket]?.add(0, message) }
                    failed = true
                }
                .collect()
        } // this will unpack undelivered requests one by one and try to resend them

        resend.logErrors(logger).collect() // just collect the resending flow, failed messages are added to the list again
    }

    /**
     * An already set transaction is kept, so a queued message that is resent reuses the id it got
     * the first time.
     */
    private fun assignTransactionId(request: JanusSocketRequest<*>) {
        if (request.header.transaction == null) {
            val counter = transactionCounter.getAndIncrement()
            request.header.transaction = "$transactionPrefix$counter"
        }
    }

    /**
     * Fire-and-forget: null messages and janus requests for another session return silently, with
     * no error to the caller.
     */
    fun routeMessage(message: SocketMessage?) {
        if (message == null) return
        if (message !is NodeSocketRequest<*> && message !is FireFlowMessage) {
            // janus requests go out only for the current session, except the one creating it
            if (message !is JanusSocketRequest<*> ||
                message !is JanusSessionCreate && sessionId.value != message.header.sessionId
            ) return
            assignTransactionId(message)
        }
        val socket = when (message) {
            is NodeSocketRequest<*> -> nodeSocket
            is JanusSocketRequest<*> -> janusSocket
            is FireFlowMessage -> fireFlowSocket
            else -> throw IllegalArgumentException("unknown message")
        }

        socket.send(message)
        // tryEmit does not suspend, so whether this message is recorded depends on the flow's
        // buffer.
        outgoingRequests.tryEmit(message)
    }

    /**
     * Same gate as routeMessage, but a rejected message yields an error flow; the transaction id
     * is assigned at call time, before anyone collects.
     */
    fun <T> sendRequest(message: SocketMessage, serializer: KSerializer<T>, timeoutMillis: Long): Flow<T> {
        if (message !is NodeSocketRequest<*> && message !is FireFlowMessage) {
            if (message !is JanusSocketRequest<*> ||
                message !is JanusSessionCreate && sessionId.value != message.header.sessionId
            ) return errorFlow(SocketResponseException(
                message,
                "cannot be sent"
            ))
            assignTransactionId(message)
        }
        val socket = when (message) {
            is NodeSocketRequest<*> -> nodeSocket
            is JanusSocketRequest<*> -> janusSocket
            is FireFlowMessage -> fireFlowSocket
            else -> throw IllegalArgumentException("unknown message")
        }

        return socket.sendRequest(message, serializer, timeoutMillis)
            .onCompletion { outgoingRequests.emit(message) }
    }

    /**
     * Resolves the serializer of the response type T before sending; P names the request's
     * payload type.
     */
    inline fun <reified P, reified T> sendRequest(message: SocketMessage, timeoutMillis: Long = 10000L): Flow<T> = flow {
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<T>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(sendRequest(message, serializer, timeoutMillis))
    }

    fun sendRequestWithoutResponse(message: SocketMessage?, retryOnFailure: Boolean): Flow<Unit> {
        // A null message gets the same error flow as a rejected janus request.
        if (message == null) return errorFlow(SocketResponseException(
            message,
            "cannot be sent"
        ))
        if (message !is NodeSocketRequest<*> && message !is FireFlowMessage) {
            if (message !is JanusSocketRequest<*> ||
                message !is JanusSessionCreate && sessionId.value != message.header.sessionId
            ) return errorFlow(SocketResponseException(
                message,
                "cannot be sent"
            ))
            assignTransactionId(message)
        }
        val socket = when (message) {
            is NodeSocketRequest<*> -> nodeSocket
            is JanusSocketRequest<*> -> janusSocket
            is FireFlowMessage -> fireFlowSocket
            else -> throw IllegalArgumentException("unknown message")
        }

        return socket.sendRequestWithoutResponse(message)
            .catch {
                // With retry on, only connection errors are absorbed: the message goes to the tail
                // of its socket's queue for resendUndelivered and the flow completes normally; any
                // other error, or any error with retry off, is rethrown.
                if (retryOnFailure && it is SocketConnectionException) synchronized(lock) {
                    lock[socket]?.add(message)
                } else {
                    throw it
                }
            }
            .onCompletion { outgoingRequests.emit(message) }
    }
}
