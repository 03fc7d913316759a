/*
 * Builds, for one Janus handle, a flow of plugin error events decoded from the socket connection.
 * A filter limits these events to that handle and to the codes in
 * PeerConnectionBase.HANDLE_ISSUE_CODES. Before each error reaches the collector, launchTimeout
 * runs on the given scope with 0L. Nothing is decoded until the flow is collected.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.serializer

import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusPluginErrorsFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventError

internal typealias JanusPluginErrorObserver = (janusHandle: Long) -> Flow<JanusEventError>

internal fun PeerConnectionBase.JanusPluginErrorObserver(
    connection: SocketConnection, scope: CoroutineScope
): JanusPluginErrorObserver = { janusHandle ->
    val issueCodes = PeerConnectionBase.HANDLE_ISSUE_CODES
        .toIntArray()
    val filter = JanusPluginErrorsFilter(
        janusHandle,
        *issueCodes
    )
    val flow = flow {
        // A failed serializer lookup is rethrown to the collector as a SocketException with code
        // 0.
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<JanusEventError>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(
            connection.listenJanusEvent(serializer, filter)
        )
    }

    flow.onEach {
        launchTimeout(scope, 0L)
    }
}
