package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper of private chat availability updates that treats a missing value as `false`.
 *
 * @param upstream [Flow] of [Boolean?] from data layer.
 */
class PrivateChatFeatureFlow(
    private val upstream: Flow<Boolean?>
) : Flow<Boolean> {

    /**
     * Each collector gets its own wrapper; upstream completion or failure passes straight to the
     * caller.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collectorWrapper = PrivateChatFeatureFlowCollector(collector)
        upstream.collect(collectorWrapper)
    }
}
