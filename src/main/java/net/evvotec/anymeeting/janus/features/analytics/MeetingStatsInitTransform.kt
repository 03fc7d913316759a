package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo

/**
 * Maps node connection info to the meeting stats flow, starting each emitted stats object.
 */
internal class MeetingStatsInitTransform(
    private val manager: MeetingStatsManager
) {
    operator fun invoke(nodeInfo: NodeConnectionInfo): Flow<MeetingStats?> {
        // onEach runs the start before passing each value on, so collectors receive stats already
        // started with this node info.
        return manager.meetingStats.onEach(MeetingStatsStartHandler(manager, nodeInfo)::invoke)
    }
}
