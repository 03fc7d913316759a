/*
 * Adapts a flow of janus FirebaseInfo to a flow of domain FirebaseInfo. Collecting it collects the
 * upstream with a FirebaseInfoCollector bound to the caller's collector, so each value is
 * converted as it arrives.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.notes.FirebaseInfo

class FirebaseInfoFlow(
    private val upstream: Flow<FirebaseInfo?>,
    private val repository: MeetingRepository
) : Flow<net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo?> {

    override suspend fun collect(
        collector: FlowCollector<net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo?>
    ) {
        upstream.collect(
            FirebaseInfoCollector(
                collector,
                repository,
            )
        )
    }
}
