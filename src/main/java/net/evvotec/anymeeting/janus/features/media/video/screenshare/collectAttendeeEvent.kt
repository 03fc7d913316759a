/*
 * Streams attendee events from the socket connection into a flow collector. Each event is decoded
 * from a node message that passes the given filter. The serializer is looked up first in the
 * shared JSON decoder's module. Any failure in that lookup is rethrown as a SocketException with
 * code 0, so callers catch a single error type.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent

@Suppress("TooGenericExceptionCaught")
internal suspend fun ScreenshareInManager.collectAttendeeEvent(
    collector: FlowCollector<AttendeeEvent>,
    connection: SocketConnection,
    filter: NodeMessageFilter
) {
    val serializer = try {
        JsonParser.decoder.serializersModule.serializer<AttendeeEvent>()
    } catch (e: Exception) {
        throw SocketException("serializer not found", e, 0)
    }
    // This suspends for as long as the connection's node-event flow runs, forwarding each decoded
    // event in order.
    collector.emitAll(connection.listenNodeEvent(serializer, filter))
}
