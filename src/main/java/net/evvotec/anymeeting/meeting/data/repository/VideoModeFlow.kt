package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode as PagerVideoMode

/**
 * Wrapper of [PagerVideoMode] updates to convert Data layer models to Domain layer.
 *
 * @param upstream [Flow] of [PagerVideoMode] from data layer.
 * @param mapper Instance of [SocketMapper] of the data layer.
 */
class VideoModeFlow(
    private val upstream: Flow<PagerVideoMode>,
    private val mapper: SocketMapper
) : Flow<VideoMode> {

    /**
     * Each call wraps this collector and collects the upstream for it, so values are converted one
     * by one in upstream order.
     */
    override suspend fun collect(collector: FlowCollector<VideoMode>) {
        val collectorWrapper = VideoModeFlowCollector(collector, mapper)
        upstream.collect(collectorWrapper)
    }
}
