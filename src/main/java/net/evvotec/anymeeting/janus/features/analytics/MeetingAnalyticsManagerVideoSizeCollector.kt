/*
 * Adapts a downstream VideoSize collector so it can take MediaStats directly, turning each
 * incoming stats sample into exactly one VideoSize emission.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoOut
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

internal class MeetingAnalyticsManagerVideoSizeCollector(
    private val collector: FlowCollector<VideoSize>
) : FlowCollector<MediaStats> {
    override suspend fun emit(value: MediaStats) {
        // Size of the first outgoing non-screen video stream, or 0x0 if there is none
        val mediaOut = value.items.firstOrNull {
                (it is MediaStatsVideoOut) && !it.screen
            } as MediaStatsVideoOut?
        val videoSize = if (mediaOut != null) {
            VideoSize(
                mediaOut.frameWidth.toInt(),
                mediaOut.frameHeight.toInt()
            )
        } else {
            VideoSize(0, 0)
        }
        // There is no deduplication, so repeated or 0x0 sizes still reach the downstream collector
        // once per stats sample, and this call suspends until it accepts the value.
        collector.emit(videoSize)
    }
}
