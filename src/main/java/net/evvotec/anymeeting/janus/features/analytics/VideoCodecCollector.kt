/*
 * Stores each emitted video codec name in MeetingStats.codec; a later emission replaces the
 * earlier value.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class VideoCodecCollector(
    private val stats: MeetingStats
) : suspend (String) -> Unit {
    override suspend fun invoke(videoCodec: String) {
        stats.codec = videoCodec
    }
}
