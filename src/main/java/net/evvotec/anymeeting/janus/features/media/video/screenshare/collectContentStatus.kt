/*
 * Streams content status updates from the socket connection into a flow collector. Each update is
 * decoded from a node message that passes the given filter. The serializer is taken from the
 * shared JSON decoder's module. If that lookup throws, a SocketException with code 0 is raised
 * instead.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.ContentStatus
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

@Suppress("TooGenericExceptionCaught")
internal suspend fun ScreenshareInManager.collectContentStatus(
    collector: FlowCollector<ContentStatus>,
    connection: SocketConnection,
    filter: NodeMessageFilter
) {
    val serializer = try {
        JsonParser.decoder.serializersModule.serializer<ContentStatus>()
    } catch (e: Exception) {
        throw SocketException("serializer not found", e, 0)
    }
    // This suspends until the node-event flow ends, emitting every decoded status in the order
    // received.
    collector.emitAll(connection.listenNodeEvent(serializer, filter))
}
