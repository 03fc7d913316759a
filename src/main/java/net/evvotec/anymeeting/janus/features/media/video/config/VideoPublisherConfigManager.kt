/*
 * Builds the outgoing video publisher config (codec, three bitrates and fps) from the codec, the
 * quality setting, a slow-link level and the uplink limit mode, and holds it in a state flow that
 * observeConfig returns. updatePeers must run before bindScope, because bindScope reads the
 * lateinit flows that updatePeers assigns. Each slow-link event, whether an attendee node message
 * or a Janus event on the publisher handle, raises the level by one up to a limit that depends on
 * codec and quality. After ten quiet seconds the level falls back by one step.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.socket.JanusHandleIdFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventSlowLink
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.NetworkManagerConfig
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.logger.LoggerFactory

internal class VideoPublisherConfigManager(
    private val connection: SocketConnection,
    private val rtcPeerFactory: IRtcPeerFactory,
    private val networkConfig: NetworkManagerConfig
) : IVideoPublisherConfigManager {

    private val logger = LoggerFactory.createLogger("VideoPublisherConfigManager", "Outgoing video")

    /**
     * Number of SLOWLINK_BITRATE_STEP reductions applied to the bitrates; it starts at 0,
     * increaseSlowLinkLevel caps it at slowLinkLimit, and the decay step keeps it at 0 or above.
     */
    private val slowLinkLevel = MutableStateFlow(0)
    /**
     * Example: VP8 at HIGH gives (3000000 - 300000) / 100000 = 27 steps before cBitrate reaches
     * MIN_BITRATE.
     */
    private val slowLinkLimit = MutableStateFlow(0)
    private val publisherConfig = MutableStateFlow(VideoPublisherConfig())

    /**
     * Assigned in updatePeers; reading it in bindScope before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publisherHandleId: Flow<Long?>
    private lateinit var videoCodec: Flow<VideoCodecType>
    private lateinit var videoQuality: Flow<VideoQuality>
    private lateinit var upLinkLimitMode: Flow<BandwidthLimitMode>

    override fun bindScope(scope: CoroutineScope) {
        connection.listenNodeEvent<AttendeeEvent>(NodeMessageFilter(EVENT_ATTENDEE_MESSAGE))
            .collectIn(scope) {
                if (it.type == ATTENDEE_EVENT_TYPE_SLOWLINK) increaseSlowLinkLevel()
            }

        // flatMapLatest drops the listener for the old handle whenever the id changes, and a null
        // id means no Janus slow-link events are heard until a stream exists.
        publisherHandleId.flatMapLatest {
            if (it == null) emptyFlow() else connection.listenJanusEvent<JanusEventSlowLink>(JanusHandleIdFilter(it))
        }.collectIn(scope) { increaseSlowLinkLevel() }

        // Highest slow-link level: how many steps fit between the max bitrate and the minimum
        videoCodec
            .combine(videoQuality) { codec, quality ->
                (calculateBitrate(codec, quality) - MIN_BITRATE) / SLOWLINK_BITRATE_STEP
            }
            .emitTo(slowLinkLimit).launchIn(scope)

        // Lowers the slow-link level by one step after a quiet period
        slowLinkLevel
            .resetToCurrentOnCompletion()
            .flatMapLatest {
                // Each new level cancels the pending delay, so a drop happens only after ten
                // seconds without change. Each drop emits a new value and restarts the timer, so
                // the level steps down once per ten seconds until it reaches 0. At the limit, a
                // further event sets the same value, which the StateFlow does not re-emit, so the
                // timer is not restarted.
                if (it > 0) {
                    delay(BITRATE_DECREASE_DELAY_MS)
                    slowLinkLevel.update { current -> (current - 1).coerceAtLeast(0) }
                }
                // The inner flow never emits; the lambda runs only for its delayed side effect.
                emptyFlow<Nothing>()
            }
            .launchIn(scope)

        publisherConfig.resetToCurrentOnCompletion()
            .onEach { logger.d("VideoPublisher config changed = $it") }
            .launchIn(scope)

        // combine emits nothing until all four sources have produced a value, so publisherConfig
        // keeps its default until then.
        combine(videoCodec, videoQuality, slowLinkLevel, upLinkLimitMode, ::createConfig)
            .emitTo(publisherConfig)
            .launchIn(scope)
    }

    override fun observeConfig(): Flow<VideoPublisherConfig> = publisherConfig

    override fun updatePeers(list: List<IManager>) {
        publisherHandleId = (list.firstOrNull { it is IVideoOutManager } as IVideoOutManager).getStreamFlow().map { it?.handleId }
        videoQuality = (list.firstOrNull { it is ISettingsManager } as ISettingsManager).observeVideoQuality()
        upLinkLimitMode = (list.firstOrNull { it is IMeetingNetworkManager } as IMeetingNetworkManager).observeUplinkLimitMode()
        // A non-null codec from the settings manager overrides the codec reported by the peer
        // factory.
        videoCodec = (list.firstOrNull { it is ISettingsManager } as ISettingsManager).observeVideoCodec()
            .combine(rtcPeerFactory.getStateFlow()) { debugCodec, codec ->
                return@combine debugCodec ?: codec
            }
    }

    private fun increaseSlowLinkLevel() {
        // Example: with a limit of 27 and a current level of 27, the level stays 27.
        slowLinkLevel.update { current -> minOf(slowLinkLimit.value, current + 1) }
    }

    /**
     * Returns the maximum bitrate for a codec and quality; slowLinkLimit and createConfig both
     * start from this value.
     */
    private fun calculateBitrate(
        codec: VideoCodecType,
        quality: VideoQuality,
    ): Int = when (quality) {
        // H264 uses the same caps as VP8, and DEFAULT uses the same caps as HIGH.
        VideoQuality.HIGH, VideoQuality.DEFAULT -> if (codec == VideoCodecType.VP8 || codec == VideoCodecType.H264) {
            VP8_MAX_UPLINK_QUALITY_HIGH
        } else {
            OTHER_CODEC_MAX_UPLINK_QUALITY_HIGH
        }

        VideoQuality.MEDIUM -> if (codec == VideoCodecType.VP8 || codec == VideoCodecType.H264) {
            VP8_MAX_UPLINK_QUALITY_MEDIUM
        } else {
            OTHER_CODEC_MAX_UPLINK_QUALITY_MEDIUM
        }

        // LOW has one cap for every codec.
        VideoQuality.LOW -> MAX_UPLINK_QUALITY_LOW
    }

    private fun createConfig(
        codec: VideoCodecType,
        quality: VideoQuality,
        slowLink: Int,
        upLinkMode: BandwidthLimitMode
    ): VideoPublisherConfig {
        // Codecs other than VP8 and H264 use a fixed 30.
        val fps = when (codec) {
            VideoCodecType.VP8 -> networkConfig.fpsVP8
            VideoCodecType.H264 -> networkConfig.fpsH264
            else -> 30
        }
        // A limited uplink ignores quality and slow-link level and sets all three bitrates to
        // 100000, which is below MIN_BITRATE.
        return if (upLinkMode.isLimited()) {
            val bitrate = LIMITED_UPLINK_BITRATE
            VideoPublisherConfig(codec, bitrate, bitrate, bitrate, fps)
        } else {
            val maxBitrate = calculateBitrate(codec, quality)
            val slowLinkDecrease = slowLink * SLOWLINK_BITRATE_STEP
            // Example: VP8 at MEDIUM with level 5 gives 1500000 - 500000 = 1000000.
            val cBitrate = (maxBitrate - slowLinkDecrease).coerceAtLeast(MIN_BITRATE)
            // The middle bitrate starts at two thirds of the maximum. In the same example, 1000000
            // - 500000 = 500000, and any result below 300000 is raised to MIN_BITRATE.
            val midBitrate = ((maxBitrate * 2.0 / 3.0).toInt() - slowLinkDecrease).coerceAtLeast(MIN_BITRATE)
            val minBitrate = MIN_BITRATE
            VideoPublisherConfig(codec, cBitrate, midBitrate, minBitrate, fps)
        }
    }

    internal companion object {
        private const val EVENT_ATTENDEE_MESSAGE = "attendee-message"
        private const val ATTENDEE_EVENT_TYPE_SLOWLINK = "slowlink"
        private const val MIN_BITRATE = 300000
        private const val LIMITED_UPLINK_BITRATE = 100000
        private const val MAX_UPLINK_QUALITY_LOW = 500000
        private const val VP8_MAX_UPLINK_QUALITY_MEDIUM = 1500000
        private const val VP8_MAX_UPLINK_QUALITY_HIGH = 3000000
        private const val OTHER_CODEC_MAX_UPLINK_QUALITY_MEDIUM = 1000000
        private const val OTHER_CODEC_MAX_UPLINK_QUALITY_HIGH = 2000000
        private const val SLOWLINK_BITRATE_STEP = 100000
        /**
         * Quiet period, in milliseconds, before the slow-link level drops by one step.
         */
        private const val BITRATE_DECREASE_DELAY_MS = 10000L
    }
}
