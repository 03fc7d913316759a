/*
 * Presents an upstream flow of raw invited attendees as a flow of domain invited attendees. Each
 * collect call subscribes to upstream through a new InvitedAttendeeMappingCollector, which
 * receives the given SocketMapper.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper

class InvitedAttendeeMappingFlow(
    private val upstream: Flow<Collection<InvitedAttendee>>,
    private val socketMapper: SocketMapper
) : Flow<Collection<net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee>> {

    override suspend fun collect(
        collector: FlowCollector<Collection<net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee>>
    ) {
        upstream.collect(InvitedAttendeeMappingCollector(collector, socketMapper))
    }
}
