/*
 * Converts each collection of invited attendees into domain InvitedAttendee objects and emits them
 * downstream as one collection. Each entry is built field by field, and its response status string
 * becomes an enum value.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendeeResponseStatus

class InvitedAttendeeMappingCollector(
    private val collector: FlowCollector<Collection<net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee>>,
    private val socketMapper: SocketMapper
) : FlowCollector<Collection<InvitedAttendee>> {

    override suspend fun emit(value: Collection<InvitedAttendee>) {
        collector.emit(
            value.mapNotNull { attendee ->
                attendee.name?.let {
                    // Status matching is exact on lowercase strings: "accepted", "declined" and
                    // "tentative" map directly, and any other value becomes INVITED.
                    net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee(
                        trackingId = attendee.trackingId,
                        name = it,
                        imageUrl = attendee.imageURL,
                        responseStatus = when (attendee.responseStatus) {
                            "accepted" -> InvitedAttendeeResponseStatus.ACCEPTED
                            "declined" -> InvitedAttendeeResponseStatus.DECLINED
                            "tentative" -> InvitedAttendeeResponseStatus.TENTATIVE
                            else -> InvitedAttendeeResponseStatus.INVITED
                        }
                    )
                }
            }
        )
    }
}
