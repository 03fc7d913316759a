/*
 * Wraps a Socket.IO client behind ISocket. It tracks the connection in a state flow and
 * republishes decoded "client-event" payloads on a shared flow, which listeners filter and decode.
 * connect builds a fresh socket whose callbacks update the state or launch onto the internal scope
 * to emit. Every outgoing message passes through emitMessage and is sent only while a socket
 * exists and the state is STARTED. sendRequest attaches an AckChannel that decodes the
 * acknowledgement into a channelFlow bounded by the timeout.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.network.socket

import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.EventsHandlerNode
import net.evvotec.anymeeting.janus.data.datasource.network.socket.ISocket
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.errors.SocketConnectionException
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.errors.SocketResponseException
import net.evvotec.anymeeting.janus.data.model.errors.SocketTimeoutException
import net.evvotec.anymeeting.janus.data.model.node.NodeSocketRequest
import net.evvotec.anymeeting.janus.util.awaitCloseWithTimeout
import net.evvotec.logger.AppLogger
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class NodeSocket(
    dispatcher: CoroutineDispatcher,
    client: OkHttpClient,
    internal val logger: AppLogger,
    private val eventsHandler: EventsHandlerNode
) : ISocket {

    /**
     * connect sets STARTING, the socket callbacks set STARTED or DISCONNECTED, reconnect sets
     * RECONNECTING and disconnect finishes at IDLE.
     */
    override val connectionState = MutableStateFlow(ConnectionState.IDLE)
    /**
     * Built with default settings, so there is no replay: errors emitted while nobody collects are
     * lost.
     */
    override val eventFlow = MutableSharedFlow<Exception>()

    /**
     * Has no replay, so a listener receives only events parsed after it starts collecting.
     */
    private val events = MutableSharedFlow<SocketEvent>()
    private var socket: Socket? = null
    internal val scope = CoroutineScope(dispatcher)
    /**
     * Routes both HTTP polling and websocket traffic through the supplied OkHttpClient.
     */
    private val options = IO.Options().also { it.callFactory = client; it.webSocketFactory = client }

    override fun connect(url: String) {
        // This range test depends on the enum's declaration order. Any state from STARTING to
        // STARTED makes the call a no-op, so a pending connection never gets a second socket.
        when (connectionState.value) {
            in ConnectionState.STARTING..ConnectionState.STARTED -> return
            else -> {}
        }
        logger.d("connect to $url")
        connectionState.value = ConnectionState.STARTING
        // An existing socket is closed first so that a fresh one is built for the new url.
        socket?.let {
            // The field is cleared and the listeners removed before closing, so the old socket's
            // disconnect callback cannot overwrite the state of the new connection.
            socket = null
            it.off()
            it.close()
        }
        val newSocket = IO.socket(url, options)
        newSocket.on("connect") {
            connectionState.value = ConnectionState.STARTED
        }
        newSocket.on("disconnect") {
            connectionState.value = ConnectionState.DISCONNECTED
        }
        // Socket.IO callbacks are not suspending, so emission onto the flows is launched on the
        // scope.
        newSocket.on("error") { args ->
            scope.launch { emitDisconnectError(args) }
        }
        newSocket.on("client-event") { args ->
            scope.launch { handleClientEvent(args) }
        }
        newSocket.connect()
        socket = newSocket
    }

    override fun send(message: SocketMessage) {
        // A call while not connected, or with a message that is not a NodeSocketRequest, is
        // dropped silently with no error.
        if (!isConnected() || message !is NodeSocketRequest<*>) {
            return
        }
        socket?.emitMessage(message, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> listenEvent(
        serializer: KSerializer<T>,
        filter: (SocketEvent) -> Boolean
    ): Flow<T> {
        // An event that decodes to null is skipped by mapNotNull rather than ending the flow.
        return events.filter(filter)
            .mapNotNull { eventsHandler.decode(it, serializer as KSerializer<Any>) as T? }
    }

    override fun listenStringEvent(filter: NodeMessageFilter): Flow<String> {
        return events.filter(filter)
            .map {
                // A null decode result makes the String cast throw, which ends the collecting flow
                // with that exception.
                eventsHandler.decode(it, String.serializer() as KSerializer<Any>) as String
            }
    }

    override fun reconnect(url: String) {
        // A closed socket stays as it is; an idle one connects.
        when (connectionState.value) {
            ConnectionState.DISCONNECTED -> return
            else -> {}
        }
        // With no socket the state is left unchanged. connect below then proceeds only if the
        // current state lies outside STARTING..STARTED.
        socket?.let {
            socket = null
            it.off()
            connectionState.value = ConnectionState.RECONNECTING
            it.close()
        }
        connect(url)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> sendRequest(
        message: SocketMessage,
        serializer: KSerializer<T>,
        timeout: Long
    ): Flow<T> = channelFlow<Any?> {
        // A message the handler rejects fails the flow before anything is sent.
        if (!eventsHandler.accepts(message)) {
            close(SocketResponseException(message, "invalid message"))
            return@channelFlow
        }
        if (isConnected()) {
            // hasTimeout is true only for timeout > 0. With a timeout of 0 the AckChannel leaves
            // the channel open after a response.
            socket?.emitMessage(message, AckChannel(this, message, serializer, timeout > 0))
            awaitCloseWithTimeout(timeout) {
                close(SocketTimeoutException(message, timeout))
            }
        } else {
            close(SocketConnectionException())
        }
    } as Flow<T>

    override fun disconnect() {
        when (connectionState.value) {
            ConnectionState.DISCONNECTED, ConnectionState.IDLE -> return
            else -> {}
        }
        socket?.let {
            socket = null
            // Within one call the state passes through DISCONNECTED to IDLE. A state-flow
            // collector may see only IDLE, and IDLE is set even when no socket existed.
            connectionState.value = ConnectionState.DISCONNECTED
            it.off()
            it.close()
        }
        connectionState.value = ConnectionState.IDLE
    }

    /**
     * Cold flow: nothing is sent until it is collected. It emits no values and just completes or
     * throws.
     */
    override fun sendRequestWithoutResponse(message: SocketMessage): Flow<Unit> = flow {
        if (message !is NodeSocketRequest<*>) {
            throw SocketResponseException(message, "invalid message")
        }
        if (isConnected()) {
            socket?.emitMessage(message, null)
        } else {
            throw SocketConnectionException()
        }
    }

    fun isConnected(): Boolean {
        return socket != null && connectionState.value == ConnectionState.STARTED
    }

    private fun Socket.emitMessage(
        message: SocketMessage,
        callback: Ack?
    ) {
        val event = eventsHandler.extractText(message)
        // Callers must pass a NodeSocketRequest, otherwise this cast throws ClassCastException.
        val request = message as NodeSocketRequest<*>
        // A missing or unparsable payload falls back to the request's default data
        val data = runCatching { request.payload()?.let { JSONObject(it) } }.getOrNull()
            ?: request.defaultData
            ?: JSONObject()
        // A null eventName is dropped, so the emitted args are either [eventName, data] or just
        // [data].
        val args = listOfNotNull(
            request.eventName,
            data
        ).toTypedArray()
        // When a transaction id exists, only that id is logged, not the payload.
        message.transactionId?.let {
            logger.d("Sent - event: $it")
        } ?: logger.d("Sent - event: $event - data: ${args.joinToString()}")
        // Socket.IO treats a trailing Ack argument as the acknowledgement callback.
        if (callback != null) {
            emit(event, *args, callback)
        } else {
            emit(event, *args)
        }
    }

    private inner class AckChannel<T>(
        private val sendChannel: SendChannel<Any?>,
        private val message: SocketMessage,
        private val serializer: KSerializer<T>,
        private val hasTimeout: Boolean
    ) : Ack {

        @Throws(JSONException::class)
        fun parseResponse(serializer: KSerializer<T>, vararg args: Any?): Any? {
            // Two or more args, such as a JSONObject and a String, are wrapped in one JSONArray
            // text. A single JSONObject, JSONArray or String is used as text, and a single number
            // or an empty array gives null.
            val data = if (args.isNotEmpty()) {
                if (args.size > 1) {
                    JSONArray(args).toString()
                } else {
                    when (val arg = args[0]) {
                        is JSONObject -> arg.toString()
                        is JSONArray -> arg.toString()
                        is String -> arg
                        else -> null
                    }
                }
            } else {
                null
            }
            return data?.let {
                logger.d("Received - response data: $it")
                // The String serializer returns the raw text undecoded, so a single arg "ok" comes
                // back as "ok".
                if (serializer == String.serializer()) it else JsonParser.decoder.decodeFromString(serializer, it)
            }
        }

        override fun call(vararg args: Any?) {
            try {
                val result = parseResponse(serializer, *args)
                if (result == null) {
                    // A null result, from no usable args, fails the request flow instead of
                    // emitting.
                    sendChannel.close(SocketResponseException(message, "empty result", *args))
                } else {
                    // trySend does not suspend. If the channel is already closed, the value is
                    // dropped.
                    sendChannel.trySend(result)
                    // Only the first response is expected when a timeout is set
                    if (hasTimeout) {
                        sendChannel.close()
                    }
                }
            } catch (e: Exception) {
                // Parse or decode failures close the flow with the raw args and the cause
                // attached.
                sendChannel.close(SocketResponseException(message, arrayOf(*args), e))
            }
        }

        override fun toString() = "AckChannel(${message::class.java.simpleName})"
    }

    private suspend fun handleClientEvent(args: Array<out Any?>) {
        // Only a JSONObject in the first position is handled; anything else is ignored.
        val arg = args.getOrNull(0) as? JSONObject ?: return
        try {
            val event = eventsHandler.parseEvent(arg.toString())
            logger.d("Received - event: $event")
            events.emit(event)
        } catch (ex: Throwable) {
            // A parse failure is only logged, so one bad event does not end the shared events
            // flow.
            logger.w("failed to decode $arg", ex)
        }
    }

    private suspend fun emitDisconnectError(args: Array<out Any?>) {
        val arg = args.firstOrNull()
        // A Throwable is kept as the cause; any other value, including null, is written into the
        // message text.
        val ex = if (arg is Throwable) {
            SocketException("error disconnect", arg)
        } else {
            SocketException("error disconnect $arg")
        }
        eventFlow.emit(ex)
    }

    companion object
}
