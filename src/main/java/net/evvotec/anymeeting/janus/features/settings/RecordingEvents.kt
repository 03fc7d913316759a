/*
 * Listens for recording-state events on the socket that pass the given node filter and decodes
 * each one into RecordingState. The serializer is resolved inside flow {}, so the lookup is
 * repeated on each collection. A failed lookup is thrown to the collector as a SocketException
 * with code 0, not at call time.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.settings.RecordingState

fun recordingEvents(
    socketConnection: SocketConnection,
    nodeMessageFilter: NodeMessageFilter,
): Flow<RecordingState> {
    return flow {
        val messageSerializer = try {
            JsonParser.decoder.serializersModule.serializer<RecordingState>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(
            socketConnection.listenNodeEvent(
                messageSerializer,
                nodeMessageFilter,
            )
        )
    }
}
