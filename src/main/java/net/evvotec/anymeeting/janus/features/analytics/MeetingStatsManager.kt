/*
 * Gathers meeting statistics and the observation flows used for call rating. updatePeers takes one
 * manager of each needed kind from the given list and stores their flows in lateinit fields, so
 * those fields can be read only after it has run. bindScope starts collecting the stats state flow
 * and the socket flows in the caller's scope, where they run until that scope ends.
 * getCallRatingData reads the current meetingStats snapshot and copies its fields into a
 * CallRatingData.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.analytics.CallRatingData
import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.analytics.PeerInfo
import net.evvotec.anymeeting.janus.data.model.mapper.AnalyticsMapper
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoPublisherConfigManager
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionBase
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.janus.util.whenNotNull

class MeetingStatsManager(internal val socketConnection: SocketConnection, internal val rtcPeerFactory: IRtcPeerFactory) : IMeetingStatsManager {
    /**
     * These flows stay unset until updatePeers assigns them, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkStatus: Flow<*>
    lateinit var networkStats: Flow<*>
    lateinit var networkInfo: Flow<*>
    lateinit var videoCodecType: Flow<VideoCodecType>
    lateinit var settings: Flow<*>
    lateinit var attendees: Flow<Int>
    lateinit var peerInfos: Flow<PeerInfo>

    lateinit var analyticsFlow: Flow<*>

    private lateinit var videoFilter: StateFlow<*>
    lateinit var connectionStats: Flow<*>
    lateinit var peerStats: Flow<*>

    /**
     * As a StateFlow, it gives new collectors only the latest snapshot and skips a value equal to
     * the current one.
     */
    val meetingStats: MutableStateFlow<MeetingStats?> = MutableStateFlow(null)

    override fun getCallRatingData(): CallRatingData {
        // Until meeting stats have been set, an empty record (no meeting code) stands in.
        val stats = meetingStats.value ?: MeetingStats()

        // With no loginInfo, both ids become 0L and email, name and role stay null.
        return CallRatingData(
            wasConnected = stats.connectedWithAudio,
            meetingCode = stats.meetingId,
            attendantId = stats.loginInfo?.attendantId ?: 0L,
            attendantLoginId = stats.loginInfo?.attendantLoginId ?: 0L,
            email = stats.loginInfo?.email,
            name = stats.loginInfo?.attendantName,
            role = stats.loginInfo?.attendantType,
            usedOutgoingVideo = stats.videoPublisherActive,
            usedScreenShare = stats.contentActive,
            maxIncomingVideoCount = stats.maxVideoFeedCount
        )
    }

    /**
     * Each launchIn starts its own collection in scope that lasts until the scope is cancelled, so
     * calling this twice starts duplicate collectors.
     */
    override fun bindScope(scope: CoroutineScope) {
        meetingStats.onStart(MeetingStatsInitCollector(this))
            .onCompletion { }
            .launchIn(scope)

        socketConnection.nodeConnectionInfo.whenNotNull(MeetingStatsInitTransform(this)::invoke)
            .launchIn(scope)

        // combine emits only after both socket flows have produced a value, and then again on
        // every later emission of either; the lambda discards both values.
        socketConnection.meetingState.combine(socketConnection.nodeMessages) { _, _ ->
        }.launchIn(scope)

        meetingStats.whenNotNull { emptyFlow<Unit>() }
            .launchIn(scope)
    }

    override fun updatePeers(managers: List<IManager>) {
        // Each lookup takes the first manager of its type, and if none is present the null result
        // fails the non-null cast and the method throws, so the list must hold every kind used
        // here.
        val mediaManager = managers.firstOrNull { it is IMediaManager } as IMediaManager
        mediaManager.streamEvents()

        val audioMuteState = managers.firstOrNull { it is IAudioManager } as IAudioManager
        audioMuteState.observeMuteState()

        val videoOutManager = managers.firstOrNull { it is IVideoOutManager } as IVideoOutManager
        videoFilter = videoOutManager.getFilter()

        val analyticsManager = managers.firstOrNull { it is IMeetingAnalyticsManager } as IMeetingAnalyticsManager
        analyticsFlow = analyticsManager.observeState()

        val networkManager = managers.firstOrNull { it is IMeetingNetworkManager } as IMeetingNetworkManager
        networkStatus = networkManager.observeNetworkType()
        networkStats = networkManager.observeDownlinkLimitMode()
        networkInfo = networkManager.observeUplinkLimitMode()

        val videoPublisherManager = managers.firstOrNull { it is IVideoPublisherConfigManager } as IVideoPublisherConfigManager
        // filterIsInstance drops any emission that is not a VideoPublisherConfig, null included,
        // before the codec is taken.
        videoCodecType = videoPublisherManager.observeConfig().filterIsInstance<VideoPublisherConfig>().map {
            it.codec
        }

        val settingsManager = managers.firstOrNull { it is ISettingsManager } as ISettingsManager
        settings = settingsManager.observeVideoQuality()

        val attendeeManager = managers.firstOrNull { it is IAttendeeManager } as IAttendeeManager
        // distinctUntilChanged passes on only changes in the count, so attendee lists of sizes 3,
        // 3 and 4 emit 3 and then 4.
        attendees = attendeeManager.observeAttendants().map { it.size }.distinctUntilChanged()

        peerInfos = managers.filterIsInstance<IMediaConnectionsManager>()
            .map {
                it.observeMediaConnections()
            }.let {
                // combine over an empty list would emit nothing, so with no connection managers a
                // single empty list is emitted instead.
                if (it.any()) {
                    // combine waits until every manager's flow has emitted once, then emits all
                    // the latest connection lists together on each change.
                    combine(it) { connections ->
                        connections.toList()
                    }
                } else {
                    flowOf(emptyList())
                }
            }.map {
                // Lists [a, b] and [c] flatten to [a, b, c], and entries that are not
                // PeerConnectionBase are dropped.
                it.flatten().filterIsInstance<PeerConnectionBase>()
            }.flatMapLatest {
                it.map { AnalyticsMapper.mapPeerInfo(it) }.merge()
            }
    }
}
