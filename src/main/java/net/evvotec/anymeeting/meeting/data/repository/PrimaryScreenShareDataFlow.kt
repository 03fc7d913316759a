/*
 * Adapts an untyped upstream flow into a flow of nullable VideoData. Each collect wraps the
 * downstream collector in a PrimaryScreenShareDataCollector that holds the repository, then
 * subscribes to flow1 anew.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

class PrimaryScreenShareDataFlow(
    private val flow1: Flow<Any?>,
    private val repository: MeetingRepository,
) : Flow<VideoData?> {

    override suspend fun collect(collector: FlowCollector<VideoData?>) {
        val collector2 = PrimaryScreenShareDataCollector(collector, repository)
        flow1.collect(collector2)
    }
}
