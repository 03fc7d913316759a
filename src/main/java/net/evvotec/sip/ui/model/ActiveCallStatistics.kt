/*
 * Holds a subset of call statistics: sent and received loss fraction and jitter, plus rtt and
 * codecPt. Every field defaults to null when not set.
 */
package net.evvotec.sip.ui.model

data class ActiveCallStatistics(
    val lostPacketsFractionSent: ActiveCallStatisticsValue? = null,
    val lostPacketsFractionReceived: ActiveCallStatisticsValue? = null,
    val jitterSent: ActiveCallStatisticsValue? = null,
    val jitterReceived: ActiveCallStatisticsValue? = null,
    val rtt: ActiveCallStatisticsValue? = null,
    val codecPt: ActiveCallStatisticsValue? = null,
)
