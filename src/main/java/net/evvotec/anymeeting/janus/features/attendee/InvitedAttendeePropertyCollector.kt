/*
 * Streams partial property updates for invited attendees from the socket into the receiving flow
 * collector. The serializer is resolved first, so a missing one throws a SocketException with code
 * 0 before any listening begins. After that, every node event that passes the filter is decoded
 * and emitted in turn until the socket's flow completes.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.errors.SocketException

internal suspend inline fun FlowCollector<InvitedAttendeePartialProperty>.emitInvitedAttendeeProperties(
   socketConnection: SocketConnection,
   nodeMessageFilter: NodeMessageFilter
) {
   val serializer = try {
      JsonParser.decoder.serializersModule.serializer<InvitedAttendeePartialProperty>()
   } catch (e: Exception) {
      throw SocketException("serializer not found", e, 0)
   }
   emitAll(
      socketConnection.listenNodeEvent(serializer, nodeMessageFilter)
   )
}
