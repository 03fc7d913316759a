/*
 * Turns socket node events into a cold flow of annotation ICE candidates. Each collection looks up
 * the AnnotationIceCandidate serializer from JsonParser's module, then forwards every event the
 * connection yields for that serializer and the given filter. The class is itself a no-argument
 * function.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.serializer

import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationIceCandidate

class AnnotationIceCandidateCollector(
    private val connection: SocketConnection,
    private val filter: NodeMessageFilter
) : (() -> Flow<AnnotationIceCandidate>) {

    override fun invoke(): Flow<AnnotationIceCandidate> = flow {
        // The lookup runs at collection time, so a missing serializer fails the collector with
        // SocketException, not construction.
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<AnnotationIceCandidate>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        emitAll(
            connection.listenNodeEvent(
                serializer,
                filter
            )
        )
    }
}
