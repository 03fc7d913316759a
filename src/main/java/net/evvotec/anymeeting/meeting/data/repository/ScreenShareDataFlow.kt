/*
 * Narrows a flow of connection lists to the nullable VideoData of the stream identified by
 * streamId. The result is recomputed on every upstream list, using the repository's attendees and
 * socket mapper.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

class ScreenShareDataFlow(
    private val flow1: Flow<List<VideoConnectionInfo>>,
    private val repository: MeetingRepository,
    private val streamId: Long,
) : Flow<VideoData?> {

    override suspend fun collect(collector: FlowCollector<VideoData?>) {
        val collector2 = ScreenShareDataCollector(collector, repository, streamId)
        flow1.collect(collector2)
    }
}
