/*
 * Re-emits each upstream collection of attendants as a new list that drops every entry whose
 * isCurrentUser is true and keeps the rest in iteration order.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant

private class AttendantFilterFlow(
    private val upstream: Flow<Collection<Attendant>>
) : Flow<List<Attendant>> {

    override suspend fun collect(collector: FlowCollector<List<Attendant>>) {
        upstream.collect { collector.filterCurrentAttendant(it) }
    }

    private suspend fun FlowCollector<List<Attendant>>.filterCurrentAttendant(
        attendants: Collection<Attendant>
    ) {
        val allParticipants = mutableListOf<Attendant>()

        attendants.forEach {
            if (!it.isCurrentUser) {
                allParticipants.add(it)
            }
        }
        // An input that is empty or holds only the current user still emits an empty list rather
        // than being skipped.
        emit(allParticipants)
    }
}
