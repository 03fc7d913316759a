package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper

/**
 * Function used to prepare outgoing video data.
 *
 * @property mapper Instance of [SocketMapper] used to convert Data layer models to Domain layer.
 */
internal class VideoOutDataFunction(private val mapper: SocketMapper) {

    /**
     * All three inputs go to the mapper unchanged; the nullable server info and bandwidth flag are
     * passed on as null, not defaulted here.
     */
    suspend operator fun invoke(
        serverInfo: VideoConnectionInfo?,
        isVeryLowBandwidth: Boolean?,
        bandwidthMode: BandwidthLimitMode,
    ) = mapper.toVideoDataWithLimit(serverInfo, isVeryLowBandwidth, bandwidthMode)
}
