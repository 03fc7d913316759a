package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class VideoQualityCollector(
    private val stats: MeetingStats
) : suspend (String) -> Unit {
    override suspend fun invoke(quality: String) {
        // The quality string is handed over as is; this collector does no parsing.
        stats.setMaxVideoFeedCount(quality)
    }
}
