package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage

interface ISocket {

    val eventFlow: MutableSharedFlow<SocketEvent>

    val connectionState: MutableStateFlow<ConnectionState>

    fun send(message: SocketMessage)

    fun sendRaw(message: String)

    fun request(message: SocketMessage): Flow<SocketEvent>

    /**
     * Variant of request that also takes a serializer and a time bound.
     */
    fun requestWithTimeout(
        message: SocketMessage,
        serializer: KSerializer<Any>,
        timeout: Long
    ): Flow<SocketEvent>

    fun connect(url: String)

    fun disconnect()

    /**
     * Emits events passing filter, decoded with the given serializer.
     */
    fun observeEvents(message: KSerializer<Any>, filter: (SocketEvent) -> Boolean): Flow<Any>

    fun observeFiltered(filter: NodeMessageFilter): Flow<Any>

    companion object

}
