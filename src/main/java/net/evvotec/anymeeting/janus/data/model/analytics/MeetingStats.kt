/*
 * Collects per-meeting analytics for a WebRTC meeting. Callers feed it connection, peer, network,
 * filter and bandwidth-mode changes, and it turns them into traces, crash keys and logged events
 * through RtcAnalytics. startMeeting clears the per-meeting collections and opens the meeting
 * traces. The state-change handlers build up durations and peak counts in the mutable fields, and
 * onMeetingFinish closes open intervals and logs one summary event. Reconnect episodes form a
 * chain of ReconnectStats objects: each error or audio recovery replaces the current one with a
 * new instance seeded from it, and the finished one is reported.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

import java.util.concurrent.ConcurrentHashMap
import kotlin.math.ceil
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.node.message.meeting.AttendantLoginInfo
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.anymeeting.janus.util.RtcAnalytics
import net.evvotec.anymeeting.janus.util.putIfNotNull
import net.evvotec.anymeeting.janus.util.putIntegerValue
import net.evvotec.anymeeting.janus.util.putLongValue
import net.evvotec.logger.AnalyticsValue

class MeetingStats {

    /**
     * Start of a tracked peer interval plus the battery level captured at that moment. The
     * one-argument constructor stamps the current wall-clock time, and battery is null when no
     * level was known.
     */
    data class PeerConnectionInfo(val startTime: Long, val battery: Int?) {
        constructor(battery: Int?) : this(System.currentTimeMillis(), battery)
    }

    /**
     * One reconnect episode. A new instance inherits the node, janus and audio states from
     * previous, and inherits the error strings only when it is created after a failure (success
     * false), so a success starts with no errors.
     */
    inner class ReconnectStats(val initialNetworkType: NetworkType?, success: Boolean, previous: ReconnectStats?) {
        var networkType: NetworkType? = null
        /**
         * Marks a retry: this episode follows a failure while the previous one had already begun
         * reconnecting. Example: a janus ERROR during an active reconnect gives true, while an
         * audio recovery (success true) never does.
         */
        val retry = success.not() && previous?.reconnecting == true
        /**
         * Reason carried over from the predecessor, in the same priority order as the reported
         * reconnect_reason. Through a chain of retries it passes along the earliest non-null
         * reason rather than the latest one.
         */
        val previousReason: String? = when {
            previous == null -> null
            previous.networkLost -> "network_disconnect"
            previous.networkSwitched -> "network_switch"
            previous.retry -> previous.previousReason ?: previous.reconnectReason
            else -> previous.reconnectReason
        }
        /**
         * Starts as lost when the network type was null or NONE at the start of the episode.
         * onNetworkTypeChanged can later set it but never clears it.
         */
        var networkLost = initialNetworkType == null || initialNetworkType == NetworkType.NONE
        var networkSwitched = false
        var reconnecting = false
        var reconnectStartTime: Long? = null
        var reconnectReason: String? = null
        /**
         * Names of the connections seen in a non-started or non-connected state during the
         * episode. Because it is a set, repeated failures of one connection count once.
         * handleReconnect uses it to choose which events to log.
         */
        val failedConnections = mutableSetOf<String>()
        /**
         * The setter records a failure for every non-STARTED value, including STARTING and
         * RECONNECTING.
         */
        var nodeState: ConnectionState = previous?.nodeState ?: ConnectionState.DISCONNECTED
            set(value) {
                field = value
                if (value != ConnectionState.STARTED) {
                    failedConnections.add("node")
                }
            }

        /**
         * Property initializers do not run the custom setter, so this block applies the same
         * failure rule to the inherited value. Example: a predecessor left in STARTED adds nothing
         * here, but a fresh episode with no predecessor adds node.
         */
        init {
            if (nodeState != ConnectionState.STARTED) {
                failedConnections.add("node")
            }
        }

        var janusState: ConnectionState = previous?.janusState ?: ConnectionState.DISCONNECTED
            set(value) {
                field = value
                if (value != ConnectionState.STARTED) {
                    failedConnections.add("janus")
                }
            }

        init {
            if (janusState != ConnectionState.STARTED) {
                failedConnections.add("janus")
            }
        }

        var audioState: RtcPeerState = previous?.audioState ?: RtcPeerState.DISCONNECTED
            set(value) {
                field = value
                if (value.isConnected().not()) {
                    failedConnections.add("audio")
                }
            }

        init {
            if (audioState.isConnected().not()) {
                failedConnections.add("audio")
            }
        }

        /**
         * Errors survive only across failed transitions, so the first error of a failing chain is
         * kept until a success. The set*Error methods also fill these only while they are empty.
         */
        var nodeError: String? = if (success) null else previous?.nodeError
        var janusError: String? = if (success) null else previous?.janusError
        var audioError: String? = if (success) null else previous?.audioError

        /**
         * Only the first call in an episode records the start time and opens the
         * reconnectToMeeting trace, so repeated STARTING or CONNECTING reports keep the original
         * start.
         */
        fun startReconnect() {
            if (reconnecting.not()) {
                reconnecting = true
                reconnectStartTime = System.currentTimeMillis()
                RtcAnalytics.startTrace("reconnectToMeeting", "")
            }
        }
    }

    companion object {
        /**
         * Whole minutes since startTime, rounded up. Example: 61 seconds gives ceil(1.0167) = 2,
         * exactly 60 seconds gives 1, and no elapsed time gives 0.
         */
        private fun elapsedMinutes(startTime: Long) = ceil((System.currentTimeMillis() - startTime) / 60_000.0).toInt()

        /**
         * Maps a peer state onto a trace: connecting opens it, connected closes it as successful
         * and ERROR closes it as failed. Any other state leaves the trace untouched.
         */
        private fun reportPeerState(state: RtcPeerState, event: String, sid: String) {
            when {
                state.isConnecting() -> {
                    RtcAnalytics.startTrace(event, sid)
                }
                state.isConnected() -> {
                    RtcAnalytics.stopTraceWithResult(event, sid, true)
                }
                state == RtcPeerState.ERROR -> {
                    RtcAnalytics.stopTraceWithResult(event, sid, false)
                }
            }
        }

        /**
         * Only BLUR intervals produce an event, and only when at least one minute was counted.
         * Callers still keep intervals of other filter types in outgoingVideoInfos.
         */
        private fun sendVideoStatsEvent(videoInfo: VideoInfo) {
            val eventName = when (videoInfo.type) {
                FilterType.BLUR -> "Mobile App - Meeting Outgoing Video - Filter - Blur Duration"
                else -> null
            }
            if (eventName != null && videoInfo.time > 0) {
                RtcAnalytics.logEvent(eventName) {
                    putIntegerValue("duration", videoInfo.time)
                    putIntegerValue("battery_level", videoInfo.batteryDecrease)
                }
            }
        }

        /**
         * Any type other than WIFI or CELLULAR, including null and NONE, is reported as offline.
         */
        private fun networkTypeName(networkType: NetworkType?) = when (networkType) {
            NetworkType.WIFI -> "wifi"
            NetworkType.CELLULAR -> "cellular"
            else -> "offline"
        }
    }

    val meetingStartTime: Long = System.currentTimeMillis()
    var screenShareTime: Long = 0
    var videoPublisher: PeerConnectionInfo? = null
    /**
     * Keyed by subscriber peer id, with one open interval per connected incoming video feed.
     */
    val videoSubscriberPeers = ConcurrentHashMap<Int, PeerConnectionInfo>()
    var contentPeer: PeerConnectionInfo? = null
    var screenSharePublisher: PeerConnectionInfo? = null
    var contentActive = false
    var videoPublisherActive = false
    var audioErrored = false
    /**
     * Current reconnect episode. It stays null until the first handleReconnect call, and the node,
     * janus, audio and network handlers skip their episode updates while it is null.
     */
    var reconnectStats: ReconnectStats? = null
    var upLinkLowBandwidthMode = ""
    var lowBandwidthMode = ""
    /**
     * Incremented in handleReconnect for every finished episode after audio first connected,
     * whether or not a reconnect had actually started.
     */
    var reconnectsCount = 0
    var meetingId: String? = null
    var loginInfo: AttendantLoginInfo? = null
    val nodeServer = ""
    val janusServer = ""
    var batteryLevelStart: Int? = null
    var batteryLevel: Int? = null
    var maxVideoFeedCount = 0
    var maxAttendeesCount = 0
    var codec = "vp8"
    var incomingVideoDuration: Long = 0
    var filterType = FilterType.NONE
    var networkType: NetworkType? = null
    val outgoingVideoInfos = arrayListOf<VideoInfo>()
    val outgoingScreenShareInfos = arrayListOf<VideoInfo>()
    /**
     * Last connect result per trace name since startMeeting. If an entry exists, the next result
     * is reported as a reconnect.
     */
    private val connectionSuccess = mutableMapOf<String, Boolean>()

    /**
     * Becomes true on the first connected audio state and stays true. Until then handleReconnect
     * reports nothing, and the connected event is logged at most once.
     */
    internal var connectedWithAudio: Boolean = false

    /**
     * Uses defaults for the crash keys when config is null (DSCP and hardware AEC on, relay off).
     * Only the three collections are cleared here; counters, durations and peer fields keep their
     * values.
     */
    fun startMeeting(config: WebRtcConfiguration?, loginInfo: AttendantLoginInfo, meetingId: String) {
        with(RtcAnalytics) {
            setCrashKey(config?.enableDSCP ?: true, "dscp_enabled")
            setCrashKey(config?.enableHardwareAEC ?: true, "hardware_aec_enabled")
            setCrashKey(config?.iceTransportsRelay ?: false, "turn_enabled")
        }
        RtcAnalytics.startTrace("meeting", "")
        RtcAnalytics.startTrace("connectWithAudio", "")
        connectionSuccess.clear()
        outgoingVideoInfos.clear()
        outgoingScreenShareInfos.clear()
        this.loginInfo = loginInfo
        this.meetingId = meetingId
    }

    fun onMeetingFinish() {
        RtcAnalytics.stopTrace("meeting")

        // Closes the still-open publisher interval so its minutes are counted, the same way a
        // disconnect does in onPeerStateChanged.
        videoPublisher?.let {
            val videoInfo = createVideoInfo(it)
            sendVideoStatsEvent(videoInfo)
            outgoingVideoInfos.add(videoInfo)
        }

        screenSharePublisher?.let {
            val videoInfo = createVideoInfo(it)
            outgoingScreenShareInfos.add(videoInfo)
        }

        // Open content and subscriber intervals are counted up to now and added to the running
        // totals.
        screenShareTime += contentPeer?.let { elapsedMinutes(it.startTime).toLong() } ?: 0L

        incomingVideoDuration += videoSubscriberPeers.values.sumOf { elapsedMinutes(it.startTime).toLong() }

        RtcAnalytics.logEvent("Mobile App - Meeting Statistic") {
            // Latest battery level minus the level recorded at start, or 0 if either is unknown.
            // Example: start 80 and now 65 gives -15.
            putIntegerValue("battery_level_decrease", (batteryLevel to batteryLevelStart).let { (level, levelStart) ->
                if (level != null && levelStart != null) {
                    level - levelStart
                } else {
                    0
                }
            })
            putIntegerValue("reconnects_count", reconnectsCount)
            putIntegerValue("max_video_feed_count", maxVideoFeedCount)
            putIntegerValue("max_attendees_count", maxAttendeesCount)
            put("codec", codec)
            // Each total is a sum of per-interval minutes that were already rounded up, so two
            // 30-second intervals count as 2 minutes.
            putIntegerValue("outgoing_video_duration", outgoingVideoInfos.sumOf { it.time })
            putIntegerValue("outgoing_screen_share_duration", outgoingScreenShareInfos.sumOf { it.time })
            putLongValue("screen_share_duration", screenShareTime)
            putLongValue("incoming_video_duration", incomingVideoDuration)
            putIntegerValue("meeting_duration", elapsedMinutes(meetingStartTime))
        }
    }

    /**
     * Logs only when the mode differs from the last one, so repeated reports of the same mode stay
     * silent.
     */
    fun onDownLinkLimitModeChanged(type: String) {
        if (lowBandwidthMode != type) {
            lowBandwidthMode = type
            RtcAnalytics.logEvent("Mobile App - Low Bandwidth Mode") {
                put("type", lowBandwidthMode)
            }
        }
    }

    /**
     * Uses the same change-only logging as the down-link variant, tracked in its own field.
     */
    fun onUpLinkBandwidthLimitModeChanged(type: String) {
        if (upLinkLowBandwidthMode != type) {
            upLinkLowBandwidthMode = type
            RtcAnalytics.logEvent("Mobile App - Up Link Low Bandwidth Mode") {
                put("type", upLinkLowBandwidthMode)
            }
        }
    }

    /**
     * Order matters: the state is applied to the current episode before an ERROR replaces that
     * episode. The finished episode therefore reports janus as failed and keeps the first
     * disconnect reason set here.
     */
    fun onJanusStateChanged(state: ConnectionState) {
        RtcAnalytics.setCrashKey(state.name, "janus_state")
        logConnectionResult(state, "janusConnect")
        reconnectStats?.let {
            it.janusState = state
            if (state != ConnectionState.STARTED) {
                it.reconnectReason = it.reconnectReason ?: "janus_disconnect"
            }
            if (state == ConnectionState.STARTING || state == ConnectionState.RECONNECTING) {
                it.startReconnect()
            }
        }
        if (state == ConnectionState.ERROR) {
            handleReconnect(false)
        }
    }

    /**
     * Keeps the first error of the episode and ignores later ones.
     */
    fun setJanusError(error: String?) {
        reconnectStats?.let {
            it.janusError = it.janusError ?: error
        }
    }

    /**
     * Mirrors onJanusStateChanged for the node connection, with node_disconnect as the fallback
     * reason.
     */
    fun onNodeStateChanged(state: ConnectionState) {
        RtcAnalytics.setCrashKey(state.name, "node_state")
        logConnectionResult(state, "nodeConnect")
        reconnectStats?.let {
            it.nodeState = state
            if (state != ConnectionState.STARTED) {
                it.reconnectReason = it.reconnectReason ?: "node_disconnect"
            }
            if (state == ConnectionState.STARTING || state == ConnectionState.RECONNECTING) {
                it.startReconnect()
            }
        }
        if (state == ConnectionState.ERROR) {
            handleReconnect(false)
        }
    }

    fun setNodeError(error: String?) {
        reconnectStats?.let {
            it.nodeError = it.nodeError ?: error
        }
    }

    /**
     * STARTING and RECONNECTING open the trace. ERROR and STARTED close it with the result, then
     * record that result, so isReconnect is true once the event already has a result. Example: a
     * first STARTED gives false, and a later ERROR gives true.
     */
    internal fun logConnectionResult(state: ConnectionState, event: String) {
        when (state) {
            ConnectionState.STARTING,
            ConnectionState.RECONNECTING -> {
                RtcAnalytics.startTrace(event, "")
            }
            ConnectionState.ERROR -> {
                RtcAnalytics.stopTrace(
                        event,
                        mapOf(
                                "result" to AnalyticsValue.mapResult(false),
                                "isReconnect" to (connectionSuccess[event] != null).toString()
                        )
                )
                connectionSuccess[event] = false
            }
            ConnectionState.STARTED -> {
                RtcAnalytics.stopTrace(
                        event,
                        mapOf(
                                "result" to AnalyticsValue.mapResult(true),
                                "isReconnect" to (connectionSuccess[event] != null).toString()
                        )
                )
                connectionSuccess[event] = true
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Dispatches on peer type. Every branch writes a crash log line, and all but outgoing screen
     * share also drive a connect trace.
     */
    fun onPeerStateChanged(peerInfo: PeerInfo) {
        val sid = peerInfo.id
        val state = peerInfo.state
        when (peerInfo.type) {
            PeerInfo.Type.AUDIO -> {
                RtcAnalytics.recordCrash("AudioPeer new state: $state", null)

                reportPeerState(state, "audioConnect", "")
                reconnectStats?.let {
                    it.audioState = state
                    if (state.isConnected().not()) {
                        it.reconnectReason = it.reconnectReason ?: "audio_disconnect"
                    }
                    if (state == RtcPeerState.CONNECTING) {
                        it.startReconnect()
                    }
                }
                when {
                    // A connected audio peer after an audio error reports the current episode as
                    // successful and starts a new one.
                    state.isConnected() -> {
                        if (audioErrored) {
                            audioErrored = false
                            handleReconnect(true)
                        }
                        // Logs the time from object creation to the first audio connection, in
                        // seconds, only once.
                        if (!connectedWithAudio) {
                            RtcAnalytics.logEvent("Mobile App - Connected to Meeting") {
                                putLongValue("duration", (System.currentTimeMillis() - meetingStartTime) / 1000)
                            }
                            RtcAnalytics.stopTrace("connectWithAudio")
                            connectedWithAudio = true
                        }
                    }
                    // Each audio ERROR ends the episode as failed and sets the flag, so the next
                    // connection counts as a recovery.
                    state == RtcPeerState.ERROR -> {
                        audioErrored = true
                        handleReconnect(false)
                    }
                    else -> {
                        // Nothing to do
                    }
                }
            }
            PeerInfo.Type.VIDEO_IN -> {
                RtcAnalytics.recordCrash("VideoSubscriberPeer new state: $state", null)

                reportPeerState(state, "videoSubscriberConnect", sid.toString())
                if (state.isConnected()) {
                    // putIfAbsent keeps the first start time if the same id reports connected
                    // again. The peak feed count includes the content feed while one is tracked.
                    videoSubscriberPeers.putIfAbsent(sid, PeerConnectionInfo(batteryLevel))
                    maxVideoFeedCount = maxOf(maxVideoFeedCount, videoSubscriberPeers.size + (if (contentPeer != null) 1 else 0))
                } else {
                    // Any non-connected state ends the feed interval, and an id that was never
                    // connected is simply not found.
                    videoSubscriberPeers.remove(sid)?. let {
                        incomingVideoDuration += elapsedMinutes(it.startTime)
                    }
                }
            }
            PeerInfo.Type.SCREENSHARE_IN -> {
                RtcAnalytics.recordCrash("VideoSubscriberContentPeer new state: $state", null)

                reportPeerState(state, "contentVideoConnect", sid.toString())
                // Only the first connection starts an interval. Any other state, including a
                // connected report while an interval is already tracked, adds the interval's
                // minutes and clears it.
                if (state.isConnected() && contentPeer == null) {
                    contentPeer = PeerConnectionInfo(batteryLevel)
                    maxVideoFeedCount = maxOf(maxVideoFeedCount, videoSubscriberPeers.size + (if (contentPeer != null) 1 else 0))
                    contentActive = true
                } else {
                    contentPeer?.let {
                        screenShareTime += elapsedMinutes(it.startTime)
                    }
                    contentPeer = null
                }
            }
            PeerInfo.Type.VIDEO_OUT -> {
                RtcAnalytics.recordCrash("VideoPublisherPeer new state: $state", null)

                reportPeerState(state, "videoPublisherConnect", "")
                // Ending the interval builds a VideoInfo with the current filter and battery
                // change, and may log a blur event.
                if (state.isConnected() && videoPublisher == null) {
                    videoPublisher = PeerConnectionInfo(batteryLevel)
                    videoPublisherActive = true
                } else {
                    videoPublisher?.let {
                        val videoInfo = createVideoInfo(it)
                        sendVideoStatsEvent(videoInfo)
                        outgoingVideoInfos.add(videoInfo)
                    }
                    videoPublisher = null
                }
            }
            PeerInfo.Type.SCREENSHARE_OUT -> {
                RtcAnalytics.recordCrash("ScreenSharePublisherPeer new state: $state", null)

                // Uses the same interval handling as outgoing video, but with no trace and no
                // filter event.
                if (state.isConnected() && screenSharePublisher == null) {
                    screenSharePublisher = PeerConnectionInfo(batteryLevel)
                } else {
                    screenSharePublisher?.let {
                        val videoInfo = createVideoInfo(it)
                        outgoingScreenShareInfos.add(videoInfo)
                    }
                    screenSharePublisher = null
                }
            }
        }
    }

    /**
     * One closed outgoing interval: the filter type in effect, its rounded-up minutes, and the
     * battery difference.
     */
    data class VideoInfo(val type: FilterType, val time: Int, val batteryDecrease: Int)

    /**
     * A filter change splits the outgoing video interval. The part before the change is recorded
     * with the old filter, because createVideoInfo reads filterType before it is updated below,
     * and a new interval starts now.
     */
    fun onVideoFilterChanged(filter: VideoFilter) {
        if (filter.type == filterType) return
        videoPublisher?.let {
            val videoInfo = createVideoInfo(it)
            sendVideoStatsEvent(videoInfo)
            outgoingVideoInfos.add(videoInfo)
            videoPublisher = PeerConnectionInfo(batteryLevel)
        }
        filterType = filter.type
    }

    /**
     * networkSwitched is set whenever the type differs from the episode's starting type, even if
     * the network later switches back. The crash key changes only on an actual change.
     */
    fun onNetworkTypeChanged(networkType: NetworkType) {
        reconnectStats?.let {
            it.networkType = networkType
            if (networkType == NetworkType.NONE) {
                it.networkLost = true
            }
            if (networkType != it.initialNetworkType) {
                it.networkSwitched = true
            }
        }
        if (this.networkType != networkType) {
            this.networkType = networkType
            RtcAnalytics.setCrashKey(networkTypeName(networkType), "network_type")
        }
    }

    /**
     * Closes the current episode and starts a new one seeded from it with the current network
     * type. Nothing is reported before audio first connected or when no episode existed. If a
     * reconnect had started, the audio event is logged when audio failed and the meeting event
     * when any other connection failed.
     */
    private fun handleReconnect(success: Boolean) {
        val previousStats = reconnectStats
        reconnectStats = ReconnectStats(networkType, success, previousStats)
        if (connectedWithAudio) {
            previousStats?.also { stats ->
                reconnectsCount++
                if (stats.reconnecting) {
                    if ("audio" in stats.failedConnections) {
                        RtcAnalytics.logEvent("Mobile App - Meeting audio reconnected") {
                            // Seconds since startReconnect, or 0 when no start time was recorded.
                            putLongValue("duration", stats.reconnectStartTime?.let { (System.currentTimeMillis() - it) / 1000 } ?: 0)
                            putIntegerValue("isRetry", if (stats.retry) 1 else 0)
                            putIfNotNull("error", stats.audioError)
                            putIntegerValue("success", if (success) 1 else 0)
                        }
                    }
                    if (stats.failedConnections.any { it != "audio" }) {
                        RtcAnalytics.logEvent("Mobile App - Reconnected to Meeting") {
                            putLongValue("duration", stats.reconnectStartTime?.let { (System.currentTimeMillis() - it) / 1000 } ?: 0)
                            put("network_type_from", networkTypeName(stats.initialNetworkType))
                            put("network_type", networkTypeName(stats.networkType))
                            val isRetry = if (stats.retry) 1 else 0
                            putIntegerValue("isRetry", isRetry)
                            // Uses the same priority as previousReason: lost network first, then a
                            // switch, then the reason carried through retries, then this episode's
                            // own reason.
                            putIfNotNull(
                                    "reconnect_reason",
                                    when {
                                        stats.networkLost -> "network_disconnect"
                                        stats.networkSwitched -> "network_switch"
                                        isRetry == 1 -> stats.previousReason ?: stats.reconnectReason
                                        else -> stats.reconnectReason
                                    }
                            )
                            // Sorted so the same set always gives the same text, for example
                            // "audio, janus, node".
                            put("failed_connections", stats.failedConnections.sorted().joinToString())
                            put("janus_server", janusServer)
                            put("node_server", nodeServer)
                            putIfNotNull("node_error", stats.nodeError)
                            putIfNotNull("janus_error", stats.janusError)
                            put("low_bandwidth_mode", lowBandwidthMode)
                            put("up_link_low_bandwidth_mode", upLinkLowBandwidthMode)
                            putIntegerValue("success", if (success) 1 else 0)
                        }
                        RtcAnalytics.stopTraceWithResult("reconnectToMeeting", "", success)
                    }
                }
            }
        }
    }

    /**
     * Takes the minutes since the interval start, and the current battery level minus the level
     * captured at the interval start, or 0 if either is unknown. Example: 70 at start and 62 now
     * gives -8.
     */
    private fun createVideoInfo(peerInfo: PeerConnectionInfo) = VideoInfo(filterType, elapsedMinutes(peerInfo.startTime), (batteryLevel to peerInfo.battery).let { (playingLevel, finishLevel) ->
        if (finishLevel != null && playingLevel != null) {
            playingLevel - finishLevel
        } else {
            0
        }
    })
}
