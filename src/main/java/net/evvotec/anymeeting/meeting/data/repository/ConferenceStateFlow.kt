/*
 * Exposes a meeting state flow as a conference state flow, creating a new ConferenceStateCollector
 * for each collection.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

internal class ConferenceStateFlow(
    private val source: Flow<MeetingState>,
    private val mapper: ApiDataMapper,
) : Flow<ConferenceState> {

    override suspend fun collect(collector: FlowCollector<ConferenceState>) {
        // Logging and emission happen in the collecting coroutine, with no buffering between the
        // source and downstream.
        source.collect(ConferenceStateCollector(collector, mapper))
    }
}
