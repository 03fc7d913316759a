/*
 * Forwards each uplink limit mode string unchanged to
 * MeetingStats.onUpLinkBandwidthLimitModeChanged, once per emission.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class UpLinkLimitCollector(
    private val stats: MeetingStats
) : suspend (String) -> Unit {
    override suspend fun invoke(mode: String) {
        stats.onUpLinkBandwidthLimitModeChanged(mode)
    }
}
