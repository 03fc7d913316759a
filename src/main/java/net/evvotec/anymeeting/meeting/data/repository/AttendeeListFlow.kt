/*
 * Wraps a source flow of join request batches so that each collection maps every batch to domain
 * join requests through AttendeeListCollector.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest as DomainAttendeeJoinRequest

internal class AttendeeListFlow(
    private val source: Flow<Collection<AttendeeJoinRequest>>,
    private val mapper: SocketMapper,
) : Flow<Collection<DomainAttendeeJoinRequest>> {
    override suspend fun collect(collector: FlowCollector<Collection<DomainAttendeeJoinRequest>>) {
        // Each collect starts its own collection of the source and suspends until that source
        // completes.
        source.collect(AttendeeListCollector(collector, mapper))
    }
}
