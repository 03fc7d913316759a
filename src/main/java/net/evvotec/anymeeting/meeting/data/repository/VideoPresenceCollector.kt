/*
 * Reports for each video connection value whether one is present: non-null emits true and null
 * emits false, forwarded straight downstream.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class VideoPresenceCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<VideoConnectionInfo?> {
    override suspend fun emit(value: VideoConnectionInfo?) {
        collector.emit(value != null)
    }
}
