package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo

/**
 * Starts the emitted meeting stats with the current WebRTC configuration and node info.
 */
internal class MeetingStatsStartHandler(
    private val manager: MeetingStatsManager,
    private val nodeInfo: NodeConnectionInfo
) {

    suspend operator fun invoke(stats: MeetingStats?) {
        // A null emission starts nothing. The effect configuration is read again for every
        // non-null stats object emitted.
        stats?.startMeeting(
            manager.rtcPeerFactory.configuration,
            nodeInfo.attendantLoginInfo,
            nodeInfo.meetingCode
        )
    }
}
