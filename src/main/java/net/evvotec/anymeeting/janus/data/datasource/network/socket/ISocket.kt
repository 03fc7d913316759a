package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage

interface ISocket {

    /** Errors raised by the connection, such as a failed connect. */
    val eventFlow: MutableSharedFlow<Exception>

    val connectionState: MutableStateFlow<ConnectionState>

    fun send(message: SocketMessage)

    /** Drops the current connection, if one is active or pending, and connects to url. */
    fun reconnect(url: String)

    fun sendRequestWithoutResponse(message: SocketMessage): Flow<Unit>

    /**
     * Sends message and emits the decoded replies; a positive timeout ends the flow after the
     * first reply and fails it when none comes in time.
     */
    fun <T> sendRequest(
        message: SocketMessage,
        serializer: KSerializer<T>,
        timeout: Long
    ): Flow<T>

    fun connect(url: String)

    fun disconnect()

    /**
     * Emits events passing filter, decoded with the given serializer.
     */
    fun <T> listenEvent(serializer: KSerializer<T>, filter: (SocketEvent) -> Boolean): Flow<T>

    fun listenStringEvent(filter: NodeMessageFilter): Flow<String>

    companion object

}
