/*
 * Reports the current network type as a wifi, cellular or offline event.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.settings.NetworkType

internal suspend fun MeetingAnalyticsManager.reportNetworkType(networkType: NetworkType?) {
    when (networkType) {
        NetworkType.WIFI -> fireFlowManager.reportEvent("network: wifi")
        NetworkType.CELLULAR -> fireFlowManager.reportEvent("network: cellular")
        NetworkType.NONE -> fireFlowManager.reportEvent("network: offline")
        // A null type sends no event, whereas NONE is still reported as offline.
        null -> {}
    }
}
