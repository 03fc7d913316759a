/*
 * Streams Attendant node events into a caller's collector: collect first resolves the Attendant
 * serializer from the shared JSON module, then relays every item of the connection's filtered
 * event flow.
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

public class AttendeeManagerObserveAttendeeListListenNodeEvent3(
 private val connection: SocketConnection,
 private val filter: NodeMessageFilter
) {
 public suspend fun collect(collector: FlowCollector<Attendant>) {
  // A serializer is resolved on every collect call, before any event is requested.
  val kSerializer: KSerializer<Attendant> = try {
   JsonParser.encoder.serializersModule.serializer<Attendant>()
  } catch (e: Exception) {
   // Any lookup error is rethrown as SocketException with code 0, keeping the original cause.
   throw  SocketException("serializer not found", e, 0)
  }
  collector.emitAll(connection.listenNodeEvent(kSerializer, filter))
 }
}
