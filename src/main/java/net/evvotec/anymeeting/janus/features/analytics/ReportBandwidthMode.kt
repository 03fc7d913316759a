/*
 * Reports the chosen bandwidth limit mode as a downlink event, using the mode's API value.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode

internal suspend fun MeetingAnalyticsManager.reportBandwidthMode(mode: BandwidthLimitMode) {
    fireFlowManager.reportEvent("low bandwidth downlink:  " + mode.getApiValue())
}
