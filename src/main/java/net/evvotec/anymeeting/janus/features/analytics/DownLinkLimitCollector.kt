/*
 * Forwards each downlink limit mode string unchanged to MeetingStats.onDownLinkLimitModeChanged,
 * one call per emission.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class DownLinkLimitCollector(
    private val stats: MeetingStats
) : suspend (String) -> Unit {
    override suspend fun invoke(mode: String) {
        stats.onDownLinkLimitModeChanged(mode)
    }
}
