/*
 * Stores the active video codec name in the meeting stats in lowercase.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType

internal class VideoCodecUpdater(
    private val stats: MeetingStats
) {
    suspend operator fun invoke(videoCodec: VideoCodecType) {
        val name = videoCodec.name
        // A blank name falls back to vp8; any other name is only lowercased, so VP9 becomes vp9.
        stats.codec = name.ifBlank { DEFAULT_VIDEO_CODEC }.lowercase()

    }

    private companion object {
        const val DEFAULT_VIDEO_CODEC = "vp8"
    }
}
