/*
 * Requests the attendee list over the socket connection with a client-event "attendee-list"
 * message. The reply is decoded as a set of attendees, with a timeout value of 10000. The
 * resulting flow is returned with its errors logged.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestGetAttendeeList
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.logErrors

internal fun freeSwitchStateUpdate(props: AttendeeManager): Flow<Set<Attendant>> {
    val flow: Flow<Set<Attendant>> = try {
        // A missing serializer is rethrown as SocketException with code 0. The outer catch then
        // turns it, like any failure in sending, into an error flow instead of throwing to the
        // caller.
        val serializer = try {
            JsonParser.decoder.serializersModule.serializer<Set<Attendant>>()
        } catch (e: Exception) {
            throw SocketException("serializer not found", e, 0)
        }
        props.socketConnection
            .sendRequest(
                RequestGetAttendeeList("client-event", "attendee-list", null),
                serializer,
                10000
            )
    } catch (e: Exception) {
        errorFlow(e)
    }
    // Logging wraps both the request flow and the error flow.
    return flow.logErrors(props.logger)
}
