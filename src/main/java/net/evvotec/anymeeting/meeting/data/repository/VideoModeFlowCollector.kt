package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode as PagerVideoMode

/**
 * Collector of [PagerVideoMode] updates that emits the matching domain [VideoMode].
 *
 * @param collector [FlowCollector] of [VideoMode] from domain layer.
 * @param mapper Instance of [SocketMapper] of the data layer.
 */
class VideoModeFlowCollector(
    private val collector: FlowCollector<VideoMode>,
    private val mapper: SocketMapper
) : FlowCollector<PagerVideoMode> {

    /**
     * Maps by ordinal, so the domain enum needs at least as many constants as the pager enum; an
     * extra pager constant throws an index error here.
     */
    override suspend fun emit(value: PagerVideoMode) {
        // Both enums share the same order of constants.
        val videoModeUpdate = VideoMode.values()[value.ordinal]
        collector.emit(videoModeUpdate)
    }
}
