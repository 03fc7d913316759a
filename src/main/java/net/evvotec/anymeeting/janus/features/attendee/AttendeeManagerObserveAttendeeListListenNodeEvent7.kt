/*
 * Streams AttendeePartialProperty node events into a caller's collector: collect resolves that
 * type's serializer from the shared JSON module, then relays every item of the connection's flow
 * for the held filter.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

public class AttendeeManagerObserveAttendeeListListenNodeEvent7(
 private val connection: SocketConnection,
 private val filter: NodeMessageFilter
) {
 public suspend fun collect(collector: FlowCollector<AttendeePartialProperty>) {
  // Lookup comes first, so a missing serializer throws before any subscription to the connection
  // starts.
  val kSerializer: KSerializer<AttendeePartialProperty> = try {
   JsonParser.encoder.serializersModule.serializer<AttendeePartialProperty>()
  } catch (e: Exception) {
   // Wraps the lookup error in SocketException with code 0 and keeps it as the cause.
   throw  SocketException("serializer not found", e, 0)
  }
  // Returns only after the event flow completes; errors it raises propagate to the caller.
  collector.emitAll(connection.listenNodeEvent(kSerializer, filter))
 }
}
