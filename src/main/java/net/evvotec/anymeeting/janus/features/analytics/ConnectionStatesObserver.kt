/*
 * Builds one flow for a given MeetingStats that feeds every analytics source of the manager into
 * that object. Each of the fourteen socket-connection and device or media flows gets its own
 * collector, all bound to the same stats and attached with onEach. merge runs them concurrently,
 * so updates land in whatever order the sources emit. Nothing happens until the result is
 * collected, and cancelling that collection stops all subscriptions together.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class ConnectionStatesObserver(
    private val manager: MeetingStatsManager
) : Function1<MeetingStats, Flow<Any?>> {
    override fun invoke(meetingStats: MeetingStats): Flow<Any?> {
        // Values pass through unchanged, which is why the element type is Any?; the flow is
        // collected for its side effects on meetingStats.
        return merge(
            manager.socketConnection.nodeState.onEach(NodeStateCollector(meetingStats)),
            manager.socketConnection.janusState.onEach(JanusStateCollector(meetingStats)),
            manager.socketConnection.nodeEvents.onEach(NodeErrorCollector(meetingStats)),
            manager.socketConnection.janusEvents.onEach(JanusErrorCollector(meetingStats)),
            manager.socketConnection.fireFlowState.onEach(FireflowStateCollector(meetingStats)),
            manager.peerInfo.onEach(PeerInfoCollector(meetingStats)),
            manager.filterType.onEach(VideoFilterCollector(meetingStats)),
            manager.batteryLevel.onEach(BatteryLevelCollector(meetingStats)),
            manager.networkType.onEach(NetworkTypeCollector(meetingStats)),
            manager.downLinkLimitMode.onEach(DownLinkLimitCollector(meetingStats)),
            manager.upLinkLimitMode.onEach(UpLinkLimitCollector(meetingStats)),
            manager.codec.onEach(VideoCodecCollector(meetingStats)),
            manager.meetingVideoQuality.onEach(VideoQualityCollector(meetingStats)),
            manager.attendeeCount.onEach(AttendeeCountCollector(meetingStats))
        )
    }
}
