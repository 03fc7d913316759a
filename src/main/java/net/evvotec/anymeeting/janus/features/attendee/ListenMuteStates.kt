/*
 * Builds a cold Flow of MuteState events from the socket. It looks up the MuteState serializer,
 * then relays every item from listenNodeEvent that passes the given filter.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.MuteState
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

internal fun SocketConnection.listenMuteStates(filter: NodeMessageFilter): Flow<MuteState> = flow {
    // The lookup runs again on each collection, since it sits inside the flow builder.
    val serializer = try {
        JsonParser.decoder.serializersModule.serializer<MuteState>()
    } catch (e: Exception) {
        // A missing serializer surfaces to the collector as a SocketException.
        throw SocketException("serializer not found", e, 0)
    }

    emitAll(
        listenNodeEvent(
            serializer,
            filter
        )
    )
}
