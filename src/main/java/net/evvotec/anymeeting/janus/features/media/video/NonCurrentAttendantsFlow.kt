/*
 * Wraps an attendee list flow so each emission leaves out the current user.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant

private class NonCurrentAttendantsFlow(
    private val base: Flow<List<Attendant>>
) : Flow<List<Attendant>> {
    override suspend fun collect(collector: FlowCollector<List<Attendant>>) {
        // Order is kept; a list holding only the current user emits an empty list.
        base.map { list -> list.filter { !it.isCurrentUser } }.collect(collector)
    }
}
