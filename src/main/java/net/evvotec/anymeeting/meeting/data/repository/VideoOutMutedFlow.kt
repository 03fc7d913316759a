package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Wrapper to react on changes of `VideoOut Muted` updates.
 *
 * @param upstream [StateFlow] of [String] from data layer.
 */
class VideoOutMutedFlow(
    private val upstream: StateFlow<String?>,
) : Flow<Boolean> {

    /**
     * StateFlow collection starts with the current value, skips repeated equal values and never
     * returns normally; it ends only when cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collectorWrapper = VideoOutMutedFlowCollector(collector)
        upstream.collect(collectorWrapper)
    }
}
