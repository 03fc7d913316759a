package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of [Boolean] updates about private chat availability feature flag.
 *
 * @param collector [FlowCollector] of [Boolean] from domain layer.
 */
class PrivateChatFeatureFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // Null maps to false, so the feature stays off unless the flag is true.
        val isAvailable = value ?: false
        collector.emit(isAvailable)
    }
}
