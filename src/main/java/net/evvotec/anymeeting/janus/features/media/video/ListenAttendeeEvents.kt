/*
 * Forwards attendee events from the socket connection into the calling flow collector: it looks up
 * the AttendeeEvent serializer in the shared JSON decoder's module, then emits every item of the
 * connection's node-event flow narrowed by the given filter.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent

internal suspend inline fun FlowCollector<AttendeeEvent>.emitAttendeeEvents(
    connection: SocketConnection,
    filter: NodeMessageFilter
) {
    val serializer = try {
        JsonParser.decoder.serializersModule.serializer<AttendeeEvent>()
    } catch (e: Exception) {
        // Any lookup failure is rethrown as a SocketException, with the original exception kept as
        // the cause.
        throw SocketException("serializer not found", e, 0)
    }
    emitAll(
        connection.listenNodeEvent(
            serializer,
            filter
        )
    )
}
