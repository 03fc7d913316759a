/*
 * Builds a cold flow of MeetingFull node events. When it is collected, it resolves the serializer
 * from JsonParser's module and then forwards every item listenNodeEvent yields for nodeKeyFilter.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.meeting.MeetingFull

fun SocketConnection.listenMeetingFull(nodeKeyFilter: NodeMessageFilter) = flow {
    val serializer = try {
        JsonParser.encoder.serializersModule.serializer<MeetingFull>()
    } catch (ex: Exception) {
        // A failed lookup is raised as SocketException with code 0 when the flow is collected, not
        // when it is built.
        throw SocketException("serializer not found", ex, 0)
    }
    emitAll(listenNodeEvent(serializer, nodeKeyFilter))
}
