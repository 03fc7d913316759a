/*
 * Passes each VideoFilter selection emitted by the manager to MeetingStats.onVideoFilterChanged,
 * one call per emission, and keeps no state here.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter

internal class VideoFilterCollector(
    private val stats: MeetingStats
) : suspend (VideoFilter) -> Unit {
    override suspend fun invoke(videoFilter: VideoFilter) {
        stats.onVideoFilterChanged(videoFilter)
    }
}
