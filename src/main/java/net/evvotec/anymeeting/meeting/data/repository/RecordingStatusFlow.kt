/*
 * Exposes a StateFlow of RecordingState as a Flow of Booleans by passing every state through
 * RecordingStatusCollector.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.evvotec.anymeeting.janus.data.model.settings.RecordingState

class RecordingStatusFlow(
    private val flow1: StateFlow<RecordingState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collector2 = RecordingStatusCollector(collector)
        // A StateFlow never completes, so this call suspends until the collecting coroutine is
        // cancelled.
        flow1.collect(collector2)
    }
}
