/*
 * Passes each NetworkType from the manager's networkType flow straight to
 * MeetingStats.onNetworkTypeChanged, one call per emission, without filtering.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType

internal class NetworkTypeCollector(
    private val stats: MeetingStats
) : suspend (NetworkType) -> Unit {
    override suspend fun invoke(networkType: NetworkType) {
        stats.onNetworkTypeChanged(networkType)
    }
}
