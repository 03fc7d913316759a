/*
 * Works like the attendee-event relay, but each matching node event is decoded as a raw JSON
 * primitive rather than a typed model.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

internal suspend fun FlowCollector<JsonPrimitive>.relayJsonPrimitiveEvents(
    connection: SocketConnection,
    filter: NodeMessageFilter
) {
    val serializer: KSerializer<JsonPrimitive> = try {
        JsonParser.encoder.serializersModule.serializer<JsonPrimitive>()
    } catch (e: Exception) {
        throw SocketException("serializer not found", e, 0)
    }
    // emitAll suspends until the socket flow completes or fails, so this call occupies the
    // collector for the whole subscription.
    emitAll(connection.listenNodeEvent(serializer, filter))
}
