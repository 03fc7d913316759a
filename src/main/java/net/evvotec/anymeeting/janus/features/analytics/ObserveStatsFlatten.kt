package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.IStatsItem

internal class ObserveStatsFlatten {

    /**
     * Flattens the per-connection stats lists into a single list.
     */
    operator fun invoke(stats: List<List<IStatsItem>>): List<IStatsItem> {
        // Order is kept: connection by connection, then each connection's items in sequence.
        return stats.flatten()
    }
}
