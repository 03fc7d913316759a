/*
 * Sends a one-off client-event request for the invited attendee list over the manager's socket
 * connection and returns the decoded set as a flow. Callers invoke the instance as a plain
 * function. A failed serializer lookup or a failed send does not throw to the caller; it returns
 * an error flow. Either result passes through the manager's logger before being returned.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestGetInvitedAttendeeList
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.logErrors

internal class InvitedAttendeeListRequest(
   private val manager: AttendeeManager
) : () -> Flow<Set<InvitedAttendee>> {
   override fun invoke(): Flow<Set<InvitedAttendee>> {
      val request = RequestGetInvitedAttendeeList("client-event", "invited-attendee-list", null)
      // Any failure, including a missing serializer, becomes an error flow
      val response = try {
         val serializer = try {
            JsonParser.decoder.serializersModule.serializer<Set<InvitedAttendee>>()
         } catch (e: Exception) {
            // Wrapping the lookup failure as a SocketException lets the outer catch hand back one
            // error type for both lookup and send failures.
            throw SocketException("serializer not found", e, 0)
         }
         manager.socketConnection.sendRequest(request, serializer, 10000L)
      } catch (e: Exception) {
         errorFlow(e)
      }
      return response.logErrors(manager.logger)
   }
}
