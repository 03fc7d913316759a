package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of `VideoOut Muted` updates; emits `true` while the value is `null`.
 *
 * @param collector [FlowCollector] of [Boolean] from domain layer.
 */
class VideoOutMutedFlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Any non-null value, whatever its content, emits false; only null emits true.
        val enabled = value == null
        collector.emit(enabled)
    }
}
