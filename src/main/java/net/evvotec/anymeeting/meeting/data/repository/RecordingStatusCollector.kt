/*
 * Forwards only the isRecording flag of each upstream RecordingState. Each state yields exactly
 * one Boolean, emitted in order on the same coroutine.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.settings.RecordingState

class RecordingStatusCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<RecordingState> {

    override suspend fun emit(value: RecordingState) {
        val isRecording = value.isRecording
        collector.emit(isRecording)
    }
}
