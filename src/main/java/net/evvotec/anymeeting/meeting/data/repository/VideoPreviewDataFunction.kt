package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper

/**
 * Function used to prepare video preview data.
 *
 * @property mapper Instance of [SocketMapper] used to convert Data layer models to Domain layer.
 */
internal class VideoPreviewDataFunction(private val mapper: SocketMapper) {

    /**
     * Same mapper call as for outgoing video; server info and the bandwidth flag reach the mapper
     * unchanged, null included.
     */
    suspend operator fun invoke(
        serverInfo: VideoConnectionInfo?,
        isVeryLowBandwidth: Boolean?,
        bandwidthMode: BandwidthLimitMode,
    ) = mapper.toVideoDataWithLimit(serverInfo, isVeryLowBandwidth, bandwidthMode)
}
