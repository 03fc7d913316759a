/*
 * Translates each connection-layer meeting state into the matching conference state, logs the
 * pair, and forwards the result to the downstream collector.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

internal class ConferenceStateCollector(
    private val collector: FlowCollector<ConferenceState>,
    private val mapper: ApiDataMapper,
) : FlowCollector<MeetingState> {
    override suspend fun emit(value: MeetingState) {
        // The when covers every MeetingState constant with no else branch, so adding a constant
        // breaks compilation until it is mapped here; UNKNOWN maps to IDLE and INITIALIZING to
        // CONNECTING.
        val conferenceState = when (value) {
            MeetingState.UNKNOWN -> ConferenceState.IDLE
            MeetingState.INITIALIZING -> ConferenceState.CONNECTING
            MeetingState.RUNNING -> ConferenceState.CONNECTED
            MeetingState.ENDING -> ConferenceState.ENDING
            MeetingState.ERROR -> ConferenceState.ERROR
            MeetingState.CLOSED -> ConferenceState.CLOSED
        }
        mapper.logger.d("transformConferenceState fs $value -> $conferenceState")
        collector.emit(conferenceState)
    }
}
