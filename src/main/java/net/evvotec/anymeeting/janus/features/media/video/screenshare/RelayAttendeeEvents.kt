/*
 * Streams attendee events from the socket into the receiving collector: it resolves a serializer
 * for AttendeeEvent, then emits everything the filtered node-event flow produces.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent

internal suspend fun FlowCollector<AttendeeEvent>.relayAttendeeEvents(
    connection: SocketConnection,
    filter: NodeMessageFilter
) {
    // A failed lookup is rethrown as SocketException with the original as its cause, before any
    // event is emitted.
    val serializer: KSerializer<AttendeeEvent> = try {
        JsonParser.encoder.serializersModule.serializer<AttendeeEvent>()
    } catch (e: Exception) {
        throw SocketException("serializer not found", e, 0)
    }
    emitAll(connection.listenNodeEvent(serializer, filter))
}
