/*
 * Forwards Attendant events from the socket connection into a caller's collector, decoding them
 * with a serializer looked up in the shared JSON module and selecting them with the held filter.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

public class AttendeeManagerObserveAttendeeListListenNodeEvent2(
 private val connection: SocketConnection,
 private val filter: NodeMessageFilter
) {
 public suspend fun collect(collector: FlowCollector<Attendant>) {
  // The lookup runs before listening, so a missing serializer fails without subscribing to the
  // connection.
  val kSerializer: KSerializer<Attendant> = try {
   JsonParser.encoder.serializersModule.serializer<Attendant>()
  } catch (e: Exception) {
   throw  SocketException("serializer not found", e, 0)
  }
  // Suspends until the event flow completes or fails; its errors and cancellation reach the
  // caller.
  collector.emitAll(connection.listenNodeEvent(kSerializer, filter))
 }
}
