/*
 * Cold flow that collects the upstream video connection events through
 * ActiveTalkerVideoDataCollector on each collect, so items arrive translated, one per upstream
 * item and in upstream order.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

internal class ActiveTalkerVideoDataFlow(
    private val upstream: Flow<VideoConnectionInfo>,
    private val repository: MeetingRepository,
) : Flow<VideoData?> {
    override suspend fun collect(collector: FlowCollector<VideoData?>) {
        upstream.collect(ActiveTalkerVideoDataCollector(collector, repository))
    }
}
