/*
 * Lowers every stored slowlink count by one, never below zero, but only when at least one given
 * count is positive.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

internal fun VideoSubscriberConfigManager.decrementSlowlinkCounts(slowlinks: Map<Long, Int>) {
    val flow = slowlinkCounts
    if (slowlinks.values.any { it > 0 }) {
        // Retries if another writer changed the value first.
        do {
            val current = flow.value
            val updated = current.mapValues { (_, v) ->
                (v - 1).coerceAtLeast(0)
            }
        } while (!flow.compareAndSet(current, updated))
    }
}
