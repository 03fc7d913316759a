/*
 * Forwards a downlink bandwidth limit mode change to the shared meeting stats as the mode's API
 * value, not the mode itself.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode

internal class DownLinkLimitModeUpdater(
    private val stats: MeetingStats
) {
    suspend operator fun invoke(mode: BandwidthLimitMode) = stats.onDownLinkLimitModeChanged(
        type = mode.getApiValue(),
    )
}
