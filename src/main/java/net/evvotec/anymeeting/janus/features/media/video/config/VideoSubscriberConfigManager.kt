/*
 * Chooses simulcast layers for incoming videos and lowers them per video handle as Janus slow-link
 * events arrive. updatePeers must run before bindScope, because bindScope reads the lateinit flows
 * that updatePeers takes from the settings, incoming-video, attendee and analytics managers. Each
 * slow-link event restarts a timer. When the timer runs out, handleVideosSlowLink raises the
 * counter of the least-affected handle in slowlinkCounts, or emits on the downgrade flow once even
 * that handle has reached the cap. The base config and the counters combine into the
 * VideoSimulcastConfigList that observeStatus exposes, with each counter mapped through
 * reduceSimulcastConfig.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.data.model.node.message.video.MessageSlowLink
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfigList
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.NetworkManagerConfig
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.analytics.IMeetingAnalyticsManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoInManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.groupBySize
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import kotlinx.serialization.json.JsonObject
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class VideoSubscriberConfigManager(
    private val socketConnection: SocketConnection,
    internal val networkManagerConfig: NetworkManagerConfig
) : IVideoSubscriberConfigManager {

    internal val logger: AppLogger =
        LoggerFactory.createLogger("VideoSubscriberConfigManager", "Incoming video")

    /**
     * Holds the last size given to setResolution. It starts at 0x0 and is one of the inputs to
     * mapConfig.
     */
    private val videoSize = MutableStateFlow(VideoSize(0, 0))
    /**
     * Holds the current incoming videos as attendee and handle pairs, filled from the
     * incoming-video manager's stream. Every new value also triggers handleVideosSlowLink(true).
     */
    internal val videoInfoList = MutableStateFlow<List<VideoId>>(listOf())
    private val simulcastConfig = MutableStateFlow(VideoSimulcastConfig(2, 2))
    /**
     * Holds the slow-link count per video handle, which stays at most MAX_NUM_DOWNGRADES. The
     * increase branch caps at it, and the single-handle branch runs only while the chosen count is
     * below it.
     */
    internal val slowlinkCounts = MutableStateFlow<Map<Long, Int>>(emptyMap())
    /**
     * Carries one Unit per Janus slowlink event, which the restartable wait in bindScope consumes.
     */
    private val slowlinkEvents = MutableSharedFlow<Unit>()
    /**
     * Emits when even the least-affected handle is at the cap. With no replay or buffer, emissions
     * made while nobody collects getUpdates are dropped.
     */
    private val downgradeEvents = MutableSharedFlow<Unit>()
    /**
     * Holds what observeStatus publishes: the base config plus one reduced config per handle in
     * slowlinkCounts.
     */
    private val simulcastConfigList =
        MutableStateFlow(VideoSimulcastConfigList(simulcastConfig.value, emptyMap()))
    private lateinit var videoQuality: Flow<VideoQuality>
    private lateinit var videoData: Flow<Collection<VideoId>>
    private lateinit var isGridVisible: Flow<Boolean>
    private lateinit var attendeeCount: Flow<Int>
    private lateinit var mediaStats: Flow<Any>

    /**
     * Sets each lateinit flow from the first peer of the matching manager type. This has to happen
     * before bindScope reads those flows.
     */
    override fun updatePeers(peers: List<IManager>) {
        videoQuality =
            peers.firstOrNull { it is ISettingsManager }
                .let { it as ISettingsManager }
                .observeVideoQuality()
        videoData =
            peers.firstOrNull { it is IVideoInManager }
                .let { it as IVideoInManager }
                .getStreamFlow()
                .map { list -> list.map { VideoId(it.attendeeId, it.handleId) } }
        isGridVisible = peers.firstOrNull { it is IVideoInManager }
            .let { it as IVideoInManager }
            .getGridPageState()
            .map { it != null }
        attendeeCount = peers.firstOrNull { it is IAttendeeManager }
            .let { it as IAttendeeManager }
            .observeAttendants()
            .map { it.size }
        mediaStats = peers.firstOrNull { it is IMeetingAnalyticsManager }
            .let { it as IMeetingAnalyticsManager }
            .getEventFlow()
    }

    /**
     * Starts every pipeline in the given scope, and each launchIn or collectIn runs as its own
     * coroutine until the scope ends.
     */
    override fun bindScope(scope: CoroutineScope) {
        // Init config observer
        simulcastConfigList
            .resetToCurrentOnCompletion()
            .launchIn(scope)

        // Adjust simulcast config List
        combine(
            simulcastConfig, slowlinkCounts, ::mapVideoSimulcastConfigList
        ).emitTo(simulcastConfigList).launchIn(scope)

        simulcastConfig
            .resetToCurrentOnCompletion()
            .onEach { config -> logger.info("Base simulcast config:", config) }
            .launchIn(scope)

        // Recomputes the base config. combine emits only after all four sources have produced a
        // value, so simulcastConfig keeps its starting (2, 2) until then. Only changes in the
        // video count reach mapConfig, not changes in the list contents.
        combine(
            videoQuality,
            videoInfoList.map { it.size }.distinctUntilChanged(),
            videoSize,
            isGridVisible,
            ::mapConfig
        )
            .emitTo(simulcastConfig)
            .launchIn(scope)

        videoInfoList
            .resetToCurrentOnCompletion()
            .launchIn(scope)

        // Init remote video infos update
        videoData
            .filterNotNull()
            .map { it.toList() }
            .emitTo(videoInfoList)
            .launchIn(scope)

        // Transform slow link event to custom handle
        socketConnection.listenJanusEvent<JsonObject>(JanusMessageFilter("slowlink"))
            .collectIn(scope) { slowlinkEvents.emit(Unit) }

        // A StateFlow delivers its current value on collection, so this runs once at start and
        // again on every list change. Each run raises the count of every handle already in the
        // map.
        videoInfoList
            .collectIn(scope) { handleVideosSlowLink(true) }

        // Restarts the wait whenever a slow link happens
        slowlinkEvents
            .flatMapLatest {
                flow {
                    // Every slow link event cancels the pending wait, so the
                    // handler below runs only after qualityIncomingDecreaseDelay milliseconds pass
                    // without one.
                    delay(networkManagerConfig.qualityIncomingDecreaseDelay.toLong())
                    emit(Unit)
                }
            }
            .collectIn(scope) { handleVideosSlowLink(false) }

        // max keeps the group size at least 1 even if the configured delay is zero or negative.
        mediaStats
            .groupBySize(
                max(
                    1,
                    networkManagerConfig.qualityIncomingDecreaseDelay
                )
            )
            .onEach { eventList ->
                logger.info("Media Stats:", eventList)
            }.launchIn(scope)
    }

    /**
     * Rebuilds the list whenever the base config or any counter changes, reducing the base by each
     * handle's own count. For example, base (2, 2) with counts {7: 2} gives handle 7 temporal 1
     * and subStream 0.
     */
    private fun mapVideoSimulcastConfigList(
        config: VideoSimulcastConfig,
        counters: Map<Long, Int>
    ): VideoSimulcastConfigList =
        VideoSimulcastConfigList(config, counters.mapValues { (_, counter) -> reduceSimulcastConfig(config, counter) })

    private fun mapConfig(
        quality: VideoQuality,
        videoCount: Int,
        size: VideoSize,
        isGridVisible: Boolean
    ): VideoSimulcastConfig = VideoSimulcastConfig(2, 2)

    /**
     * Chooses the handle with the lowest count; a handle missing from the map counts as 0, and
     * ties go to the earliest in the list. If even that handle is at MAX_NUM_DOWNGRADES, it emits
     * a downgrade event. Otherwise increase=true raises every entry already in the map by one,
     * capped, and increase=false raises only the chosen handle, adding it if absent. Example: with
     * handles [10, 11, 12] and counts {10: 1, 11: 0}, handle 11 is chosen; false gives {10: 1, 11:
     * 1}, and true gives {10: 2, 11: 1} with 12 left out.
     */
    internal suspend fun handleVideosSlowLink(increase: Boolean) {

        // firstOrNull on the StateFlow returns its current list at once. Videos with no handle id
        // are skipped, and if no handle is left the method returns.
        val videoHandles = videoInfoList.firstOrNull()?.mapNotNull { it.handleId }

        val counters = slowlinkCounts.value

        // The video handle with the fewest slow links so far
        val videoHandle = videoHandles
            ?.minByOrNull { counters.getOrDefault(it, 0) }
            ?: return

        if (counters.getOrDefault(videoHandle, 0) >=
            MAX_NUM_DOWNGRADES
        ) {
            downgradeEvents.emit(Unit)
        } else if (increase) {
            slowlinkCounts.update { oldMap ->
                oldMap.mapValues { (_, count) ->
                    min(count + 1, MAX_NUM_DOWNGRADES)
                }
            }
        } else {
            // Copies the old map so the update lambda returns a new map rather than changing the
            // one the StateFlow holds.
            slowlinkCounts.update { oldMap ->
                val newMap = mutableMapOf<Long, Int>()
                newMap.putAll(oldMap)
                newMap[videoHandle] = (newMap[videoHandle] ?: 0) + 1
                newMap
            }
        }
    }

    /**
     * Sends one slowlink attendee message per attendee whose counter is above 15. The attendee
     * count is read once, as the first value of attendeeCount.
     */
    internal suspend fun notifyAttendeesSlowlink(attendeesCounters: Map<Long, Int>) {
        // Only sent when the meeting has exactly two attendees
        if (attendeeCount.first() != 2) return
        attendeesCounters
            .filterValues { it > 15 }
            .forEach { (attendeeId, counter) -> sendAttendeeSlowlink(attendeeId, counter) }
    }

    /**
     * Sends nothing for a null attendee id or a meeting that does not have exactly two attendees.
     * Otherwise the counter goes out as the lost value of a client-event routed through the
     * socket.
     */
    internal suspend fun sendAttendeeSlowlink(attendeeId: Long?, counter: Int) {
        attendeeId ?: return
        if (attendeeCount.first() != 2) return

        val data = AttendeeEvent(
            type = "slowlink", toAttendeeId = attendeeId, lost = counter
        )

        socketConnection.routeMessage(MessageSlowLink("client-event", "attendee-message", data))
    }

    /**
     * A new size feeds the base-config combine in bindScope.
     */
    override fun setResolution(width: Int, height: Int) {
        videoSize.value = VideoSize(width, height)
    }

    override fun getUpdates(): MutableSharedFlow<Unit> {
        return downgradeEvents
    }

    override fun observeStatus(): Flow<VideoSimulcastConfigList> {
        return simulcastConfigList
    }

    /**
     * Reads only the flow's first value. It returns null when the flow ends without a value, when
     * handleId is null, or when no video has that handle.
     */
    internal suspend fun Flow<Collection<VideoId>>.getByHandleId(
        handleId: Long?
    ): VideoId? {
        val videos = firstOrNull() ?: return null
        handleId ?: return null
        return videos.find { it.handleId == handleId }
    }

    companion object {
        private const val MAX_NUM_DOWNGRADES = 4

        /**
         * A count of zero leaves the config unchanged. Otherwise temporal drops by 1 for counts up
         * to 3 and by 2 beyond, and subStream drops by 1 for a count of 1 and by 2 beyond, both
         * floored at 0. Starting from (2, 2), count 1 gives (1, 1), counts 2 or 3 give (1, 0), and
         * count 4 gives (0, 0).
         */
        fun reduceSimulcastConfig(config: VideoSimulcastConfig, slowlinkCounter: Int): VideoSimulcastConfig {
            if (slowlinkCounter == 0) {
                return config
            }

            val newTemporal = (config.temporal - if (slowlinkCounter <= 3) 1 else 2).coerceAtLeast(0)

            val newSubstream = (config.subStream - if (slowlinkCounter <= 1) 1 else 2).coerceAtLeast(0)
            return VideoSimulcastConfig(newTemporal, newSubstream)
        }
    }

    /**
     * handleId may be null, and handleVideosSlowLink skips such entries.
     */
    data class VideoId(val attendeeId: Long, val handleId: Long?)
}
