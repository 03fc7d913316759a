/*
 * Exposes a cold flow of ContentInfo events read from the socket connection and narrowed by the
 * given NodeMessageFilter. Each collection first looks up the ContentInfo serializer from the
 * shared JSON decoder's module, then forwards every event the connection decodes with it.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.ContentInfo
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

class ContentInfoEvents(
    private val connection: SocketConnection,
    private val filter: NodeMessageFilter
) {

    fun listen(): Flow<ContentInfo> = flow {
        // Only a failing serializer lookup is reported as a SocketException
        val serializer: KSerializer<ContentInfo> = try {
            JsonParser.decoder.serializersModule.serializer<ContentInfo>()
        } catch (exception: Exception) {
            // The original exception is kept as the cause, and the error surfaces when the flow is
            // collected, not when listen is called.
            throw SocketException("serializer not found", exception)
        }
        emitAll(
            connection.listenNodeEvent(
                serializer,
                filter
            )
        )
    }
}
