/*
 * Converts each batch of join requests from the connection layer into domain join requests and
 * passes the converted batch to the downstream collector, one emit per batch. AttendeeListFlow
 * creates a new instance for each collection.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.common.R
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest as DomainAttendeeJoinRequest

internal class AttendeeListCollector(
    private val collector: FlowCollector<Collection<DomainAttendeeJoinRequest>>,
    private val mapper: SocketMapper,
) : FlowCollector<Collection<AttendeeJoinRequest>> {
    override suspend fun emit(value: Collection<AttendeeJoinRequest>) {
        // The whole collection is mapped before anything is emitted, so downstream always receives
        // a complete list in source order, and an empty batch is forwarded as an empty list.
        val requests = value.map { attendeeJoinRequest ->
            // Requests without a name are shown as a phone caller
            val name: StringWrapper = attendeeJoinRequest.name?.let { StringObjectWrapper(it) }
                ?: StringResourceWrapper(R.string.phone_caller_name)
            // The other fields are copied across unchanged, with isTrusted becoming trusted.
            DomainAttendeeJoinRequest(
                id = attendeeJoinRequest.id,
                email = attendeeJoinRequest.email,
                name = name,
                avatar = attendeeJoinRequest.avatar,
                trusted = attendeeJoinRequest.isTrusted,
            )
        }
        collector.emit(requests)
    }
}
