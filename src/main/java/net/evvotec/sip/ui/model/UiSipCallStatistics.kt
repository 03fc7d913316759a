/*
 * Carries the call statistics as nullable values with null defaults, so callers set only the
 * fields they have. Its fields are a superset of ActiveCallStatistics. It adds total and lost
 * packet counts for both directions, plus latest and average MOS values.
 */
package net.evvotec.sip.ui.model

data class UiSipCallStatistics(
    val totalPacketsSent: UiSipCallStatisticsValue? = null,
    val totalPacketsReceived: UiSipCallStatisticsValue? = null,
    val lostPacketsSent: UiSipCallStatisticsValue? = null,
    val lostPacketsReceived: UiSipCallStatisticsValue? = null,
    val lostPacketsFractionSent: UiSipCallStatisticsValue? = null,
    val lostPacketsFractionReceived: UiSipCallStatisticsValue? = null,
    val jitterSent: UiSipCallStatisticsValue? = null,
    val jitterReceived: UiSipCallStatisticsValue? = null,
    val rtt: UiSipCallStatisticsValue? = null,
    val codecPt: UiSipCallStatisticsValue? = null,
    val mosLatest: UiSipCallStatisticsValue? = null,
    val mosAvg: UiSipCallStatisticsValue? = null,
)
