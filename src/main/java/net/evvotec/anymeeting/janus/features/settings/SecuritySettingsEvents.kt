/*
 * Listens for security-settings events on the socket that pass the given node filter and decodes
 * each one into MeetingSecuritySettings.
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
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings

fun securitySettingsEvents(
    socketConnection: SocketConnection,
    nodeMessageFilter: NodeMessageFilter,
): Flow<MeetingSecuritySettings> {
    // Nothing is resolved or subscribed until collection, and each collector gets its own
    // serializer lookup and its own listenNodeEvent flow.
    return flow {
        val messageSerializer = try {
            JsonParser.decoder.serializersModule.serializer<MeetingSecuritySettings>()
        } catch (e: Exception) {
            // Unlike the request lambdas, no errorFlow or logErrors wraps this, so the
            // SocketException ends the collector's flow with an exception.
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
