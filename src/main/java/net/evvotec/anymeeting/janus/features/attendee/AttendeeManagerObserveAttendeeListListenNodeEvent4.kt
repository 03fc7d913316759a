/*
 * Relays AudioUpdated events from the socket connection into a caller's collector, decoding them
 * with a serializer taken from the shared JSON module and selecting them with the filter given at
 * construction.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AudioUpdated
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

public class AttendeeManagerObserveAttendeeListListenNodeEvent4(
 private val connection: SocketConnection,
 private val filter: NodeMessageFilter
) {
 public suspend fun collect(collector: FlowCollector<AudioUpdated>) {
  // Lookup precedes listening, so a failure here throws before the connection is asked for events.
  val kSerializer: KSerializer<AudioUpdated> = try {
   JsonParser.encoder.serializersModule.serializer<AudioUpdated>()
  } catch (e: Exception) {
   throw  SocketException("serializer not found", e, 0)
  }
  // Returns only after the event flow ends; exceptions from it propagate unchanged.
  collector.emitAll(connection.listenNodeEvent(kSerializer, filter))
 }
}
