/*
 * Streams short content info from the socket connection into a flow collector. Each item is
 * decoded from a node message that passes the given filter. The serializer comes from the shared
 * JSON decoder's module. If the lookup throws, the error is wrapped in a SocketException with code
 * 0 before anything is listened to.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.ContentShortInfo
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

@Suppress("TooGenericExceptionCaught")
internal suspend fun ScreenshareInManager.collectContentShortInfo(
    collector: FlowCollector<ContentShortInfo>,
    connection: SocketConnection,
    filter: NodeMessageFilter
) {
    val serializer = try {
        JsonParser.decoder.serializersModule.serializer<ContentShortInfo>()
    } catch (e: Exception) {
        throw SocketException("serializer not found", e, 0)
    }
    // This suspends until the node-event flow completes, passing every decoded item to the
    // collector in arrival order.
    collector.emitAll(connection.listenNodeEvent(serializer, filter))
}
