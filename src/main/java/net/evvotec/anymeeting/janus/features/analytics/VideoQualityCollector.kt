package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.util.RtcAnalytics

internal class VideoQualityCollector(
    private val stats: MeetingStats
) : suspend (String) -> Unit {
    override suspend fun invoke(quality: String) {
        // The quality string is handed over as is, under the key VideoQualityLogger writes; MeetingStats has no
        // quality field.
        RtcAnalytics.setCrashKey(value = quality, key = VideoQualityLogger.VIDEO_QUALITY)
    }
}
