/*
 * Wraps an attendant flow so that each collection it emits reaches the collector as mapped
 * Attendee objects. Each collect call subscribes to upstream again through a new
 * AttendeeMappingCollector.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee

class AttendeeMappingFlow(
    private val upstream: Flow<Collection<Attendant>>,
    private val repository: MeetingRepository
) : Flow<Collection<Attendee>> {

    override suspend fun collect(collector: FlowCollector<Collection<Attendee>>) {
        upstream.collect(AttendeeMappingCollector(collector, repository))
    }
}
