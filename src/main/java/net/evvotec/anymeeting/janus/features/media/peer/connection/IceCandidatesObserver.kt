/*
 * Builds, for one Janus handle, a flow of the JSEP payloads carried by plugin events on the socket
 * connection, and passes it through observeRemoteDescription first for offers and then for
 * answers. Serializer lookup and socket listening sit inside a cold flow builder, so they run only
 * when the returned flow is collected.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.serializer

import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusPluginEventFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP

typealias IceCandidatesObserver = (janusHandle: Long) -> Flow<*>

internal fun PeerConnectionBase.IceCandidatesObserver(
    connection: SocketConnection
): IceCandidatesObserver = { janusHandle ->
    val filter = JanusPluginEventFilter(
        janusHandle, null
    )
    val incomingEvents = flow {
        // If the serializer lookup fails, the error reaches the collector as a SocketException
        // with code 0, not the caller that built the flow.
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<JanusEventJSEP>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(
            connection.listenJanusEvent(serializer, filter)
        )
    }.map { event -> event.jsep }

    incomingEvents
        .observeRemoteDescription("offer", null)
        .observeRemoteDescription("answer", null)
}
