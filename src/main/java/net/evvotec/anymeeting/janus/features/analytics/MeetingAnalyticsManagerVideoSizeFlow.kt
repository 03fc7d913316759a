/*
 * Exposes the shared MediaStats stream as a VideoSize flow, where each collector subscribes to the
 * SharedFlow separately through its own converting wrapper.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

internal class MeetingAnalyticsManagerVideoSizeFlow(
    private val sharedFlow: SharedFlow<MediaStats>
) : Flow<VideoSize> {
    override suspend fun collect(collector: FlowCollector<VideoSize>) {
        // A SharedFlow never completes normally, so this call suspends until the collecting
        // coroutine is cancelled.
        sharedFlow.collect(MeetingAnalyticsManagerVideoSizeCollector(collector))
    }
}
