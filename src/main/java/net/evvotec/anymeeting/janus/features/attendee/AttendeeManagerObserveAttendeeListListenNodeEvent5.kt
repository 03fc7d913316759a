/*
 * Streams VideoUpdated node events into a caller's collector: the serializer for VideoUpdated
 * comes from the shared JSON module, and the connection yields only the events that the held
 * filter selects.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.VideoUpdated
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

public class AttendeeManagerObserveAttendeeListListenNodeEvent5(
 private val connection: SocketConnection,
 private val filter: NodeMessageFilter
) {
 public suspend fun collect(collector: FlowCollector<VideoUpdated>) {
  // Resolving the serializer before listening means a lookup failure never opens an event
  // subscription.
  val kSerializer: KSerializer<VideoUpdated> = try {
   JsonParser.encoder.serializersModule.serializer<VideoUpdated>()
  } catch (e: Exception) {
   // Callers receive a SocketException carrying code 0 and the original error as its cause.
   throw  SocketException("serializer not found", e, 0)
  }
  collector.emitAll(connection.listenNodeEvent(kSerializer, filter))
 }
}
