/*
 * Averages per-attendee incoming video loss over the given stats snapshots, reports that map to
 * the manager, then turns slow-link handling on for audio or for video when the matching
 * configured threshold is exceeded. Each attendee's summed fractionLost is divided by the snapshot
 * count with integer division.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn

internal class MediaStatsObserver(private val manager: VideoSubscriberConfigManager) {
    suspend operator fun invoke(statsList: List<MediaStats>) {
        val map = statsList
            .flatMap { stat ->
                stat.items
                    .filterIsInstance<MediaStatsVideoIn>()
            }
            .groupingBy { it.attendeeId }
            .fold(0) { acc, media -> acc + media.fractionLost }
            .mapValues { (_, value) -> value / statsList.size }

        // An empty map, which includes an empty statsList, returns here before any division or
        // notification; only the first attendee's average is tested against the threshold.
        val packetLoss = map.values.toList().firstOrNull() ?: return

        val audioPacketLoss = statsList
            .sumOf {
                (it.items.firstOrNull { a -> a is MediaStatsAudioIn } as? MediaStatsAudioIn)?.fractionPacketsLost
                    ?: 0
            }
            .div(statsList.size)

        manager.notifyAttendeesSlowlink(map)

        val conf = manager.networkManagerConfig

        when {
            // A threshold of 0 never matches; audio wins over video. Example: threshold 5 with
            // audio loss 8 gives true.
            conf.downLinkAudioMaxPacketLoss in 1..<audioPacketLoss ->
                manager.handleVideosSlowLink(true)
            conf.downLinkMaxPacketLoss in 1..<packetLoss ->
                manager.handleVideosSlowLink(false)
        }
    }
}
