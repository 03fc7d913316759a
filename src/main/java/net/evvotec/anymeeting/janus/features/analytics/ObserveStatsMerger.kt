/*
 * Sends each new MediaStats snapshot over the manager's socket, adding deltas against the previous
 * snapshot. Items are filtered by PeerStatsMapper, and each is matched by peerId to a previous
 * item. The four audio/video in/out types then get timestamp, microsecond-timestamp and count
 * deltas from the mapper.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsAudioOut
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsItem
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoIn
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStatsVideoOut
import net.evvotec.anymeeting.janus.data.model.mapper.PeerStatsMapper
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageMediaStats

internal class ObserveStatsMerger(private val manager: MeetingAnalyticsManager) {

    /**
     * Compare the current stats with the previously captured stats and include delta values.
     */
    suspend operator fun invoke(previous: MediaStats?, current: MediaStats) {
        // The first snapshot has no baseline, so it is only filtered and sent without deltas.
        val mappedStats = if (previous == null) {
            PeerStatsMapper.filterItems(current)
        } else {
            // Only items is replaced; current's other fields are kept. Previous items are not
            // refiltered, and the first with the same peerId is the baseline; that item must be a
            // MediaStatsItem, or the cast throws.
            current.copy(
                items = PeerStatsMapper.filterItems(current).items.map { stat ->
                    val last = previous.items.firstOrNull { it.peerId == stat.peerId } as MediaStatsItem?
                    when {
                        // A peer new in this snapshot has no baseline and keeps its item
                        // unchanged.
                        last == null -> stat
                        // Each concrete type needs its own copy call, so every branch sets the
                        // same three deltas from the matched item.
                        stat is MediaStatsAudioIn -> stat.copy(
                            timestampDelta = PeerStatsMapper.timestampDelta(stat, last),
                            timestampUsDelta = PeerStatsMapper.timestampUsDelta(stat, last),
                            countDelta = PeerStatsMapper.countDelta(stat, last)
                        )

                        stat is MediaStatsAudioOut -> stat.copy(
                            timestampDelta = PeerStatsMapper.timestampDelta(stat, last),
                            timestampUsDelta = PeerStatsMapper.timestampUsDelta(stat, last),
                            countDelta = PeerStatsMapper.countDelta(stat, last)
                        )

                        stat is MediaStatsVideoOut -> stat.copy(
                            timestampDelta = PeerStatsMapper.timestampDelta(stat, last),
                            timestampUsDelta = PeerStatsMapper.timestampUsDelta(stat, last),
                            countDelta = PeerStatsMapper.countDelta(stat, last)
                        )

                        stat is MediaStatsVideoIn -> stat.copy(
                            timestampDelta = PeerStatsMapper.timestampDelta(stat, last),
                            timestampUsDelta = PeerStatsMapper.timestampUsDelta(stat, last),
                            countDelta = PeerStatsMapper.countDelta(stat, last)
                        )

                        else -> stat
                    }
                }
            )
        }

        // Checks the filtered items, so a snapshot whose items are all filtered out sends nothing.
        if (mappedStats.items.isNotEmpty()) {
            manager.socketConnection.send(MessageMediaStats(mappedStats))
        }
    }
}
