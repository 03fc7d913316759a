/*
 * Looks up a serializer for AttendeeEvent in the shared JSON decoder's module, then forwards every
 * event the socket yields for the given filter into the caller's collector. A failed lookup is
 * rethrown as SocketException before any listening starts.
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

// Reenvía al recolector los eventos de asistente que llegan por el socket según el filtro.
internal class AttendeeEventEmitter(
    private val connection: SocketConnection,
    private val filter: NodeMessageFilter
) {
    suspend operator fun invoke(collector: FlowCollector<AttendeeEvent>) {
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<AttendeeEvent>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        // emitAll suspends until the socket flow completes or the collecting coroutine is
        // cancelled.
        collector.emitAll(connection.listenNodeEvent(serializer, filter))
    }
}
