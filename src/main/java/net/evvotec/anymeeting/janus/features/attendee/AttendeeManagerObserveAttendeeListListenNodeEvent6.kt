/*
 * Forwards AttendeeDataEnabled events from the socket connection into a caller's collector,
 * decoding each with a serializer looked up in the shared JSON module and choosing events with the
 * held filter.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeDataEnabled
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

public class AttendeeManagerObserveAttendeeListListenNodeEvent6(
 private val connection: SocketConnection,
 private val filter: NodeMessageFilter
) {
 public suspend fun collect(collector: FlowCollector<AttendeeDataEnabled>) {
  // The serializer is resolved anew on every collect call and before the connection is asked for
  // events.
  val kSerializer: KSerializer<AttendeeDataEnabled> = try {
   JsonParser.encoder.serializersModule.serializer<AttendeeDataEnabled>()
  } catch (e: Exception) {
   throw  SocketException("serializer not found", e, 0)
  }
  // Suspends for the life of the event flow; its failures and cancellation pass through to the
  // caller.
  collector.emitAll(connection.listenNodeEvent(kSerializer, filter))
 }
}
