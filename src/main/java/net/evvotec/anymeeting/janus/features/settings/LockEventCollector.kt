/*
 * Streams meeting-lock events from the socket into a caller's collector. It first resolves the
 * MeetingLocked serializer from JsonParser's serializers module, then re-emits whatever
 * connection.listenNodeEvent yields for that serializer and filter.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.meeting.MeetingLocked

class LockEventCollector(
    private val connection: SocketConnection,
    private val filter: NodeMessageFilter,
) {
    suspend fun collect(collector: FlowCollector<MeetingLocked>): Unit {
        val deserialization = try {
            JsonParser.encoder.serializersModule.serializer<MeetingLocked>()
        } catch (ex: Exception) {
            // Any lookup failure is rethrown as a SocketException with code 0, keeping the
            // original cause.
            throw SocketException("serializer not found", ex, 0)
        }

        // emitAll suspends until the listened flow ends, so collect returns only then.
        collector.emitAll(connection.listenNodeEvent(deserialization, filter))
    }
}
