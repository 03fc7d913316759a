/*
 * Rewrites the slow-link counts, trimming old entries and giving each video's handle an entry.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.features.media.video.config.VideoSubscriberConfigManager.VideoId

internal class SlowlinkMapUpdater(private val manager: VideoSubscriberConfigManager) {
    suspend operator fun invoke(videoIds: List<VideoId>) {
        manager.slowlinkCounts.update { countsMap ->
            buildMap {
                // Keep at most 6 of the previous entries
                if (countsMap.size > 6) {
                    // Entries past the sixth, in map order, are dropped.
                    countsMap.asIterable()
                        .take(6)
                        .forEach { (id, count) ->
                            this.put(id, count)
                        }
                } else {
                    putAll(countsMap)
                }
                videoIds.forEach {
                    val id = it.handleId ?: return@forEach
                    // Lookup uses the untrimmed map, so a handle dropped above regains its old
                    // count; new handles start at 2.
                    this[id] = countsMap[id] ?: 2
                }
            }
        }
    }
}
