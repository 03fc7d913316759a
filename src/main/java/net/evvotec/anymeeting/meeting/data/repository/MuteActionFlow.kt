/*
 * Cold flow of domain mute actions: each collect wraps the caller's collector in a new
 * MuteActionCollector and collects the raw MuteState source through it.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.MuteState
import net.evvotec.anymeeting.meeting.domain.model.conference.MuteAction

class MuteActionFlow(
    val source: Flow<MuteState?>,
    val repository: MeetingRepository
) : Flow<MuteAction?> {
    override suspend fun collect(collector: FlowCollector<MuteAction?>) {
        source.collect(MuteActionCollector(collector, repository))
    }
}
