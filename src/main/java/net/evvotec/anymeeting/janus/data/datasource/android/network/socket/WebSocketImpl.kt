/*
 * Adapts an OkHttp WebSocket to the ISocket interface by turning listener callbacks into coroutine
 * flows. Text or bytes from the current socket are parsed by the events handler and emitted on a
 * shared events flow, which listenEvent, listenStringEvent and sendRequest filter and decode.
 * Connection state moves through the ConnectionState values as connect, reconnect, disconnect and
 * the callbacks run. Callbacks from any socket other than the stored one are ignored, so an old
 * socket that is closing cannot change state. Connection failures are published on the errors
 * flow, which is exposed as eventFlow.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.network.socket

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.KSerializer

import net.evvotec.anymeeting.janus.data.datasource.network.socket.IEventsHandler
import net.evvotec.anymeeting.janus.data.datasource.network.socket.ISocket
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.errors.SocketConnectionException
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.errors.SocketResponseException
import net.evvotec.anymeeting.janus.data.model.errors.SocketTimeoutException
import net.evvotec.anymeeting.janus.util.awaitCloseWithTimeout
import net.evvotec.logger.AppLogger

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket

import okio.ByteString

internal class WebSocketImpl(
    dispatcher: CoroutineDispatcher,
    private val httpClient: OkHttpClient,
    private val logger: AppLogger,
    private val eventsHandler: IEventsHandler,
) : WebSocketListener(), ISocket {
    /**
     * The one live socket. Each callback compares its ws argument to this, so clearing it before
     * closing turns later callbacks from the old socket into no-ops.
     */
    private var webSocket: WebSocket? = null
    private val state = MutableStateFlow(ConnectionState.IDLE)
    private val errors = MutableSharedFlow<Exception>()
    /**
     * With no replay or buffer, emit waits for current collectors and drops the event if there are
     * none, so events that arrive before anyone listens are lost.
     */
    private val events = MutableSharedFlow<SocketEvent>()
    private val scope = CoroutineScope(dispatcher)

    override val connectionState: MutableStateFlow<ConnectionState> get() = state

    override val eventFlow: MutableSharedFlow<Exception> get() = errors

    override fun connect(url: String) {
        // The range check uses enum declaration order, so any state declared between STARTING and
        // STARTED also makes connect return early.
        if (state.value in ConnectionState.STARTING..ConnectionState.STARTED) return
        logger.d("connect to $url")
        state.value = ConnectionState.STARTING
        // An existing socket is reused; otherwise a new one is opened with this object as its
        // listener, asking for the janus-protocol subprotocol.
        val ws = webSocket ?: httpClient.newWebSocket(
            Request.Builder()
                .url(url)
                .header("Sec-WebSocket-Protocol", "janus-protocol")
                .build(),
            this,
        )
        webSocket = ws
    }

    override fun reconnect(url: String) {
        logger.d("try rconnect to $url with state ${state.value}")
        // From DISCONNECTED or IDLE there is nothing to restart, so the caller must use connect
        // instead.
        if (state.value in arrayOf(ConnectionState.DISCONNECTED, ConnectionState.IDLE)) return
        val ws = webSocket
        if (ws != null) {
            // The field is cleared before close, so the old socket's onClosed does not overwrite
            // RECONNECTING with DISCONNECTED.
            webSocket = null
            ws.close(1000, "reconnected")
            state.value = ConnectionState.RECONNECTING
        }
        connect(url)
    }

    override fun send(message: SocketMessage) {
        // Messages are dropped silently when the socket is not connected or the handler rejects
        // them, and send failures are only logged.
        if (!isConnected() || !eventsHandler.accepts(message)) return
        try {
            sendMessage(message)
        } catch (e: Exception) {
            logger.w("Failed to send $message", e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> listenEvent(decoder: KSerializer<T>, filter: (SocketEvent) -> Boolean): Flow<T> {
        // Events that the handler decodes to null are skipped.
        return events.filter(filter).mapNotNull { eventsHandler.decode(it, decoder as KSerializer<Any>) as T? }
    }

    /**
     * The flow is cold, so the checks and the send run only when it is collected. It emits nothing
     * and completes once the send succeeds.
     */
    override fun sendRequestWithoutResponse(message: SocketMessage): Flow<Unit> = flow {
        if (!eventsHandler.accepts(message)) throw SocketResponseException(message, "invalid message")
        if (!isConnected()) throw SocketConnectionException()

        if (!sendMessage(message))
            throw SocketResponseException(message, "failed to send $message")
    }

    override fun <T> sendRequest(
        message: SocketMessage,
        decoder: KSerializer<T>,
        timeout: Long,
    ) = channelFlow {
        if (!isConnected()) {
            close(SocketConnectionException())
        } else {

            // The reply listener is started before the request goes out, so a matching reply that
            // arrives afterwards is caught.
            val observed = listenEvent(decoder) { eventsHandler.matches(message, it) }
            observed.onEach {
                send(it)
                // With a positive timeout, the flow ends after the first match, for example after
                // one reply with timeout 5000. With 0 or less, it keeps forwarding every matching
                // event.
                if (timeout > 0) close()
            }.catch { close(SocketResponseException(message, cause = it)) }
                .launchIn(this)

            sendMessage(message)
            // When the timeout passes first, the flow ends with a SocketTimeoutException that
            // carries the message and the timeout.
            awaitCloseWithTimeout(timeout) { close(SocketTimeoutException(message, timeout)) }
        }
    }

    /**
     * Only the type field is forwarded, and events with a null type are dropped.
     */
    override fun listenStringEvent(nodeFilter: NodeMessageFilter): Flow<String> =
        events.filter(nodeFilter)
            .mapNotNull { it.type }

    override fun disconnect() {
        val ws = webSocket
        logger.d("Trying to disconnect from $ws with state ${state.value}")
        if (state.value in arrayOf(ConnectionState.DISCONNECTED, ConnectionState.IDLE)) return
        webSocket?.run {
            webSocket = null
            state.value = ConnectionState.DISCONNECTED
            close(1000, null)
        }
        // Disconnect ends in IDLE rather than DISCONNECTED, so a later reconnect does nothing
        // until connect is called.
        state.value = ConnectionState.IDLE
    }

    override fun onClosed(ws: WebSocket, code: Int, reason: String) {
        if (ws == webSocket) {
            webSocket = null
            state.value = ConnectionState.DISCONNECTED
        }
    }

    override fun onClosing(ws: WebSocket, code: Int, reason: String) = Unit

    override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
        // The failed socket is cancelled even when it is no longer the current one.
        ws.cancel()
        if (ws == webSocket) {
            webSocket = null
            scope.launch {
                // The emit runs in scope because emit suspends and this callback cannot.
                errors.emit(SocketException("error disconnect", t, 0))
            }
            state.value = ConnectionState.ERROR
        }
    }

    override fun onMessage(ws: WebSocket, text: String) {
        if (ws == webSocket) {
            handleMessage(text)
        }
    }

    override fun onMessage(ws: WebSocket, bytes: ByteString) {
        if (ws == webSocket) {
            handleMessage(bytes.utf8())
        }
    }

    override fun onOpen(ws: WebSocket, response: Response) {
        if (ws == webSocket) {
            state.value = ConnectionState.STARTED
        }
    }

    private fun sendMessage(message: SocketMessage): Boolean {
        val data = eventsHandler.extractText(message)
        logger.d("Sent - data: ${message.transactionId ?: data}")
        // This returns false when there is no socket or when OkHttp refuses the frame because the
        // socket is closing or its outgoing queue is full.
        return webSocket?.send(data) == true
    }

    private fun handleMessage(text: String) {
        try {
            logger.d("Received - data: $text")
            val event = eventsHandler.parseEvent(text)
            scope.launch {
                events.emit(event)
            }
        } catch (t: Throwable) {
            logger.w("failed to decode $text", t)
        }
    }

    /**
     * Both checks are needed: STARTED without a socket, or a socket still opening, both count as
     * not connected.
     */
    private fun isConnected() = webSocket != null && state.value == ConnectionState.STARTED

    companion object
}
