package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusPluginEventFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventTrickle

/**
 * Produces a Flow of JanusEventTrickle events for a specific plugin/handle filter.
 *
 * This class encapsulates resolving the serializer for JanusEventTrickle and delegating
 * to the SocketConnection.listenJanusEvent. Serializer lookup failures are wrapped
 * in a SocketException.
 *
 * @property connection SocketConnection used to listen to Janus events
 * @property filter JanusPluginEventFilter used to filter events by plugin name/handle
 */
class TrickleEventFlow(
    private val connection: SocketConnection,
    private val filter: JanusPluginEventFilter
) {

    suspend operator fun invoke(
        collector: FlowCollector<JanusEventTrickle>
    ) {
        // Lookup happens on every collection, before any listening. A failure reaches the
        // collector as SocketException, and no socket listen is started.
        val serializer = try {
            JsonParser.encoder.serializersModule.serializer<JanusEventTrickle>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e)
        }
        // emitAll keeps this call suspended while the socket flow emits. It returns only when that
        // flow completes.
        collector.emitAll(connection.listenJanusEvent(serializer, filter))
    }
}
