/*
 * Resolves the slow-link event serializer from the shared JSON module, then forwards every
 * matching Janus event from the socket into the collector.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventSlowLink

internal class SlowlinkEventListener(
    private val connection: SocketConnection,
    private val filter: JanusMessageFilter
) {
    suspend operator fun invoke(collector: FlowCollector<JanusEventSlowLink>) {
        // A lookup failure becomes a SocketException carrying the cause, thrown before the socket
        // is listened to.
        val serializer = try {
            JsonParser.encoder.serializersModule.serializer<JanusEventSlowLink>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e)
        }
        // emitAll suspends until the socket flow ends, so invoke does not return while events keep
        // arriving.
        collector.emitAll(connection.listenJanusEvent(serializer, filter))
    }
}
