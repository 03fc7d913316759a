/*
 * Turns network and media-quality signals into downlink and uplink BandwidthLimitMode values that
 * other managers can observe. updatePeers must run before bindScope, because it fills the lateinit
 * input flows that bindScope collects. Bandwidth estimates, packet-loss averages and slowlink
 * events push a mode towards a limited state. Loss dropping below the threshold, or a server speed
 * test, brings it back. Each mode change clears the loss counters and, through flatMapLatest,
 * restarts a speed-test loop with growing delays, cancelling the loop started for the previous
 * mode.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.INetworkObserver
import net.evvotec.anymeeting.janus.data.datasource.network.ISpeedTest
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioOut
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoOut
import net.evvotec.anymeeting.janus.data.model.settings.Bandwidth
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.NetworkManagerConfig
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType
import net.evvotec.anymeeting.janus.data.model.stats.PacketLossCounter
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.analytics.IMeetingAnalyticsManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoSubscriberConfigManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.incrementalDelayFlow
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class MeetingNetworkManager(
    private val socketConnection: SocketConnection,
    private val networkObserver: INetworkObserver,
    private val speedTest: ISpeedTest,
    private val config: NetworkManagerConfig
) : IMeetingNetworkManager {

    private val logger: AppLogger = LoggerFactory.createLogger("MeetingNetworkManager", "Network connection")
    /**
     * Epoch millis of the latest downlink mode emission, set in the downlink flatMapLatest. The
     * StateFlow emits its current value when collection starts, so the first slowlink event is
     * also measured against the time of binding.
     */
    private var lastSwitchTime = 0L

    // Feeds
    private val networkTypeFlow: Flow<NetworkType> = networkObserver.observeChanges()

    // Streams
    private val downlinkLimitMode: MutableStateFlow<BandwidthLimitMode> = MutableStateFlow(BandwidthLimitMode.NONE)
    private val uplinkLimitMode: MutableStateFlow<BandwidthLimitMode> = MutableStateFlow(BandwidthLimitMode.NONE)
    /**
     * True only while an uplink speed-test window is open. It is written solely through emitTo
     * from the uplink flatMapLatest, and the stats handler reads it before letting a camera uplink
     * return to NONE.
     */
    private val uplinkSpeedTestActive = MutableStateFlow(false)

    /**
     * All four counters, the downlink ones included, use the uplink gather delay. They receive
     * null samples on resets, on mode changes and when a stats item is missing.
     */
    private val uplinkAudioPacketLoss = PacketLossCounter(config.upLinkPacketLossGatherDelay)
    private val uplinkVideoPacketLoss = PacketLossCounter(config.upLinkPacketLossGatherDelay)
    private val downlinkAudioPacketLoss = PacketLossCounter(config.upLinkPacketLossGatherDelay)
    private val downlinkVideoPacketLoss = PacketLossCounter(config.upLinkPacketLossGatherDelay)

    // Input flows
    private lateinit var mediaStats: Flow<MediaStats>
    private lateinit var mediaEventsFlow: Flow<*>
    private lateinit var lowestQualitySlowlink: Flow<Any>
    private lateinit var cameraId: StateFlow<String?>
    private lateinit var resetLowBandwidth: Flow<Unit>

    /**
     * Maps a bandwidth figure to a downlink mode: 250 gives AUDIO_ONLY, 450 gives ACTIVE_TALKER,
     * and 600 or more gives NONE. Null, zero and negative input, including FAILED_SPEED_TEST,
     * leave the mode untouched. Assigning the mode the StateFlow already holds emits nothing, so
     * the speed-test loop is not restarted.
     */
    private fun applyDownlinkLimit(bandwidth: Int?) {
        bandwidth?.takeIf { it > 0 }?.let { punch ->
            return@let when {
                punch < BANDWIDTH_NO_VIDEO -> BandwidthLimitMode.AUDIO_ONLY
                punch < BANDWIDTH_REST_VIDEOS -> BandwidthLimitMode.ACTIVE_TALKER
                else -> BandwidthLimitMode.NONE
            }
        }?.also {
            downlinkLimitMode.value = it
            logger.d("Downlink: limit switched to $it. bw=$bandwidth")
        }
    }

    /**
     * Yields FAILED_SPEED_TEST when the connection info carries no phone server. Otherwise it
     * yields the raw speed-test result, which callers route through applyDownlinkLimit.
     */
    private suspend fun performServerSpeedTest(upload: Boolean): Int {
        val server = socketConnection.janusConnectionInfo.value?.phoneInfo?.server ?: return FAILED_SPEED_TEST
        return if (upload) {
            speedTest.runUploadTest(server)
        } else {
            speedTest.runDownloadTest(server)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun bindScope(scope: CoroutineScope) {
        // A media error clears every loss counter and lifts both limits. A mode already at NONE
        // does not re-emit, so its speed-test loop keeps its current state.
        resetLowBandwidth.collectIn(scope) {
            downlinkAudioPacketLoss.addSample(null)
            downlinkVideoPacketLoss.addSample(null)
            downlinkLimitMode.value = BandwidthLimitMode.NONE
            uplinkAudioPacketLoss.addSample(null)
            uplinkVideoPacketLoss.addSample(null)
            uplinkLimitMode.value = BandwidthLimitMode.NONE
        }

        // Nothing is emitted here; each bandwidth estimate only re-applies the downlink limit from
        // its downLink value, and null estimates are ignored.
        networkObserver.connectionState.transformLatest<Bandwidth?, Unit> { state ->
            applyDownlinkLimit(state?.downLink)
        }.launchIn(scope)

        // The current status is fetched when collection starts, and the observer is stopped once
        // the collection completes or the scope is cancelled.
        networkTypeFlow.onStart { networkObserver.fetchCurrentStatus() }.onCompletion { networkObserver.stop() }.collectIn(scope) { networkType ->
            logger.d("Current network $networkType")
        }

        mediaStats.collectIn(scope) { mediaStats ->
            downlinkAudioPacketLoss.addSample(
                mediaStats.items.filterIsInstance<MediaStatsAudioIn>().firstOrNull()?.fractionPacketsLost
            )
            // Incoming video takes the worst loss across all received streams, while audio only
            // uses the first incoming audio item.
            downlinkVideoPacketLoss.addSample(
                mediaStats.items.filterIsInstance<MediaStatsVideoIn>().maxOfOrNull { it.fractionLost }
            )
            val downLinkLossing = downlinkAudioPacketLoss.isAboveThreshold(config.downLinkMaxPacketLoss) ||
                downlinkVideoPacketLoss.isAboveThreshold(config.downLinkMaxPacketLoss)

            // Recovery from loss only applies to ACTIVE_TALKER and needs both averages to exist.
            // AUDIO_ONLY is left for the speed test or a media-error reset to lift.
            if (downlinkAudioPacketLoss.average() != null && downlinkVideoPacketLoss.average() != null &&
                downlinkLimitMode.value == BandwidthLimitMode.ACTIVE_TALKER && downLinkLossing.not()
            ) {
                logger.d("Downlink: loosing audio packets stopped. Switch to NONE")
                // We are fine, return to normal
                downlinkLimitMode.value = BandwidthLimitMode.NONE
            }
            // Uplink handling runs only for a threshold from 1 to 99. Any other value skips it
            // entirely, so the uplink counters never get samples here.
            if (config.upLinkMaxPacketLoss in 1..99) {
                val isRegularCam = cameraId.value != null
                val hasVideo = mediaStats.items.any { it is MediaStatsVideoOut }
                uplinkAudioPacketLoss.addSample(
                    mediaStats.items.filterIsInstance<MediaStatsAudioOut>().firstOrNull()?.fractionPacketsLost
                )
                uplinkVideoPacketLoss.addSample(
                    mediaStats.items.filterIsInstance<MediaStatsVideoOut>().firstOrNull()?.fractionLost
                )
                // While unlimited, loss above the threshold on either uplink counter drops
                // straight to AUDIO_ONLY. While limited, recovery depends on whether a camera is
                // in use and whether speed tests are enabled.
                if (uplinkLimitMode.value.isLimited().not()) {
                    if (uplinkAudioPacketLoss.isAboveThreshold(config.upLinkMaxPacketLoss) ||
                        uplinkVideoPacketLoss.isAboveThreshold(config.upLinkMaxPacketLoss)
                    ) {
                        // We are loosing audio or video packets, reduce quality to audio only
                        logger.d("Uplink: loosing more than ${config.upLinkMaxPacketLoss}% packets. Switch to AUDIO_ONLY")
                        uplinkLimitMode.value = BandwidthLimitMode.AUDIO_ONLY
                    }
                } else if (isRegularCam && config.speedTestInitial > 0) {
                    // With a camera and speed tests enabled, returning to NONE needs an open test
                    // window, outgoing video and both averages below the threshold. For example,
                    // with a threshold of 10, audio 4 and video 12 stays limited.
                    if (uplinkSpeedTestActive.value && hasVideo
                        && uplinkAudioPacketLoss.average()?.let { it < config.upLinkMaxPacketLoss } == true
                        && uplinkVideoPacketLoss.average()?.let { it < config.upLinkMaxPacketLoss } == true
                    ) {
                        // We are coming back to normal, which also cancels the speed test
                        logger.d("Uplink: loosing video packets stopped. Switch to NONE")
                        uplinkLimitMode.value = BandwidthLimitMode.NONE
                    }
                } else if (uplinkAudioPacketLoss.average()?.let { it < config.upLinkMaxPacketLoss } == true) {
                    // Without a camera or without speed tests, the audio average alone decides
                    // recovery, because no outgoing video can be measured.
                    logger.d("Uplink: loosing audio packets stopped. Switch to NONE")
                    // Speed test can't be performed here and we are coming back to normal
                    uplinkLimitMode.value = BandwidthLimitMode.NONE
                }
            }
        }

        lowestQualitySlowlink.collectIn(scope) {
            // Steps the downlink limit one mode further once the switch delay has passed
            val currentTime = System.currentTimeMillis()
            // Limits how often slowlink events can tighten the downlink; lastSwitchTime is
            // refreshed on every mode emission, not only on changes made here.
            val switchTimeDiff = currentTime - lastSwitchTime
            logger.d("onLowestConnectionQualitySlowlink: switchTimeDiff = $switchTimeDiff")
            if (switchTimeDiff > config.bandwidthModeSwitchDelay) {
                if (downlinkLimitMode.value != BandwidthLimitMode.AUDIO_ONLY) {
                    downlinkLimitMode.update {
                        // Steps to the next declared enum constant, capped at the last one.
                        // Nothing is stepped once the mode is AUDIO_ONLY.
                        val postion = (it.ordinal + 1).coerceAtMost(BandwidthLimitMode.values().size - 1)
                        BandwidthLimitMode.values()[postion]
                    }
                }
            }
        }

        // Each new downlink mode records the switch time and clears the downlink counters.
        // flatMapLatest cancels the speed-test loop belonging to the previous mode.
        downlinkLimitMode.resetToCurrentOnCompletion().flatMapLatest { mode ->
            lastSwitchTime = System.currentTimeMillis()
            logger.d("New downLink limit mode = $mode")
            downlinkAudioPacketLoss.addSample(null)
            downlinkVideoPacketLoss.addSample(null)

            // A speedTestInitial of zero or less disables downlink speed tests altogether.
            if (mode.isLimited() && config.speedTestInitial > 0) {
                incrementalDelayFlow<Unit>(
                    initialDelayMillis = config.speedTestInitial,
                    delayStepMillis = config.speedTestStep,
                    maxDelayMillis = config.speedTestMax
                ) {
                    // A failed test returns -1 and is ignored. A result that maps to a different
                    // mode re-emits, which cancels this loop and starts one for the new mode.
                    performServerSpeedTest(upload = false).let(::applyDownlinkLimit)
                }
            } else {
                // logger.d is run only for its side effect; the empty flow leaves no loop running
                // for unlimited modes.
                logger.d("Downlink: speed test disabled").run { emptyFlow<Unit>() }
            }
        }.launchIn(scope)

        // The inner flows emit true and false into uplinkSpeedTestActive, so the window state
        // always follows the current uplink mode.
        uplinkLimitMode.resetToCurrentOnCompletion().flatMapLatest { mode ->
            logger.d("New upLink limit mode = $mode")
            uplinkAudioPacketLoss.addSample(null)
            uplinkVideoPacketLoss.addSample(null)

            if (mode.isLimited() && config.speedTestInitial > 0) {
                incrementalDelayFlow<Boolean>(
                    initialDelayMillis = config.speedTestInitial,
                    delayStepMillis = config.speedTestStep,
                    maxDelayMillis = config.speedTestMax
                ) {
                    // Opens a window lasting speedTestDuration in which the stats handler may
                    // return the uplink to NONE. That change cancels this loop, and the
                    // flowOf(false) branch then closes the window.
                    emit(true)
                    logger.d("Uplink: starting speed test")
                    delay(config.speedTestDuration)
                    emit(false)
                    logger.d("Uplink: speed test failed")
                }
            } else {
                // Unlimited modes or disabled speed tests publish a single false, so a window left
                // open by a cancelled loop does not stay true.
                logger.d("Uplink: speed test disabled").run { flowOf(false) }
            }
        }.emitTo(uplinkSpeedTestActive).launchIn(scope)
    }

    override fun observeDownlinkLimitMode(): Flow<BandwidthLimitMode> {
        return downlinkLimitMode
    }

    override fun isUplinkSpeedTestActive(): StateFlow<Boolean> {
        return uplinkSpeedTestActive
    }

    override fun observeUplinkLimitMode(): Flow<BandwidthLimitMode> {
        return uplinkLimitMode
    }

    /**
     * Each cast throws when no manager of that type is in the list, since firstOrNull then returns
     * null. All four types must therefore be supplied before bindScope runs.
     */
    override fun updatePeers(sharedManagers: List<IManager>) {
        logger.d("config: $config")

        // Input feeds
        (sharedManagers.firstOrNull { it is IVideoSubscriberConfigManager } as IVideoSubscriberConfigManager).let {
            lowestQualitySlowlink = it.getUpdates()
        }

        (sharedManagers.firstOrNull { it is IMeetingAnalyticsManager } as IMeetingAnalyticsManager).let {
            mediaStats = it.getEventFlow()
        }
        (sharedManagers.firstOrNull { it is IMediaManager } as IMediaManager).let {
            mediaEventsFlow = it.observeVideoMode()
            resetLowBandwidth = it.mediaErrors()
        }
        (sharedManagers.firstOrNull { it is IVideoOutManager } as IVideoOutManager).let {
            cameraId = it.getCameraIdState()
        }
    }

    override fun observeNetworkType(): Flow<NetworkType> = networkTypeFlow

    companion object {
        /**
         * Below this bandwidth the downlink switches to AUDIO_ONLY
         */
        private const val BANDWIDTH_NO_VIDEO = 300

        /**
         * Below this bandwidth the downlink switches to ACTIVE_TALKER
         */
        private const val BANDWIDTH_REST_VIDEOS = 600

        /**
         * Negative so that applyDownlinkLimit's positive-only filter drops it.
         */
        private const val FAILED_SPEED_TEST = -1
    }
}
