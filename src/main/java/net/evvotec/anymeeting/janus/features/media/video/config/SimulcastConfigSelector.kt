/*
 * Picks the temporal layer and sub-stream to request in three steps: a quality and video-count
 * table, an override to (2, 0) for a hidden grid, then a cap from the largest video size. The
 * result is logged before it is returned.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlin.math.min
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality

internal class SimulcastConfigSelector(private val manager: VideoSubscriberConfigManager) {

    suspend operator fun invoke(
        quality: VideoQuality,
        videoCount: Int,
        maxVideoSize: VideoSize,
        isGridVisible: Boolean
    ): VideoSimulcastConfig {
        // Defines which simulcast streams can be selected by default
        val videoCountConfig = when (quality) {
            // Medium and default share one table, and any count above 12 or below 0 falls to (0,
            // 0).
            VideoQuality.MEDIUM, VideoQuality.DEFAULT -> when (videoCount) {
                in 0..3 -> VideoSimulcastConfig(2, 2)
                in 4..6 -> VideoSimulcastConfig(2, 1)
                in 7..12 -> VideoSimulcastConfig(1, 0)
                else -> VideoSimulcastConfig(0, 0)
            }
            // High drops a layer sooner than medium: 2 videos give (2, 1) here but (2, 2) there.
            VideoQuality.HIGH -> when (videoCount) {
                in 0..1 -> VideoSimulcastConfig(2, 2)
                in 2..3 -> VideoSimulcastConfig(2, 1)
                in 4..12 -> VideoSimulcastConfig(1, 0)
                else -> VideoSimulcastConfig(0, 0)
            }
            VideoQuality.LOW -> when (videoCount) {
                in 0..1 -> VideoSimulcastConfig(2, 1)
                in 2..12 -> VideoSimulcastConfig(1, 0)
                else -> VideoSimulcastConfig(0, 0)
            }
        }
        // Resets an invisible video stream to the lowest quality
        val visibilityConfig = if (isGridVisible) videoCountConfig else {
            VideoSimulcastConfig(2, 0)
        }
        // Selects a suitable sub-stream based on video size
        val sizeConfig = if (
            visibilityConfig.subStream == 0 ||
            maxVideoSize.width == 0 ||
            maxVideoSize.height == 0
        ) {
            // A zero dimension would make a ratio infinite, so the size step is skipped;
            // sub-stream 0 is already the lowest.
            visibilityConfig
        } else {
            var subStream = visibilityConfig.subStream
            // Example: a maximum of 360x640 gives ratios 2 and 2 and selects 1, 720x1280 gives 1
            // and selects 2, and 180x320 gives 4 and selects 0.
            val minRatio = min(
                720 / maxVideoSize.width.toDouble(),
                1280 / maxVideoSize.height.toDouble()
            )
            // The outer min means size can only lower the sub-stream, never raise it above the
            // table or visibility result.
            subStream = min(when {
                minRatio < 1.3 -> 2
                minRatio < 3 -> 1
                else -> 0
            }, subStream)
            VideoSimulcastConfig(visibilityConfig.temporal, subStream)
        }

        manager.logger.v("Config $sizeConfig [quality=$quality, videoCount=$videoCount, " +
                "maxVideoSize=$maxVideoSize, isGridVisible=$isGridVisible]")
        return sizeConfig
    }
}
