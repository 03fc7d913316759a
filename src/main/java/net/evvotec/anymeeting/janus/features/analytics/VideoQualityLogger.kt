/*
 * Records the selected video quality as the lowercased value of a crash-report key and sets it
 * again on each call.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.janus.util.RtcAnalytics

internal class VideoQualityLogger(
    private val stats: MeetingStats
) {
    suspend operator fun invoke(videoQuality: VideoQuality) {
        // setCrashKey takes the value before the key; MeetingStateLogger passes them by position
        // in that same order.
        RtcAnalytics.setCrashKey(
            value = videoQuality.name.lowercase(),
            key = VIDEO_QUALITY,
        )
    }

    internal companion object {
        const val VIDEO_QUALITY = "video_quality"
    }
}
