/*
 * Cold flow of domain meeting errors: each collect runs the Janus error source through a fresh
 * MeetingErrorCollector, which emits exactly one value, possibly null, per source value.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.errors.MeetingError as JanusMeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

class MeetingErrorFlow(
    val source: Flow<JanusMeetingError?>,
    val repository: MeetingRepository
) : Flow<MeetingError?> {
    override suspend fun collect(collector: FlowCollector<MeetingError?>) {
        source.collect(MeetingErrorCollector(collector, repository))
    }
}
