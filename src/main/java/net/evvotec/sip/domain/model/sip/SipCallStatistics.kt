/*
 * Groups one call's quality figures, each tagged with a threshold type; sent and received counters
 * stay separate, integer metrics use the int wrapper and both MOS scores the double wrapper.
 */
package net.evvotec.sip.domain.model.sip

data class SipCallStatistics(
    val totalPacketsSent: SipCallStatisticsIntValue,
    val totalPacketsReceived: SipCallStatisticsIntValue,
    val lostPacketsSent: SipCallStatisticsIntValue,
    val lostPacketsReceived: SipCallStatisticsIntValue,
    val lostPacketsFractionSent: SipCallStatisticsIntValue,
    val lostPacketsFractionReceived: SipCallStatisticsIntValue,
    val jitterSent: SipCallStatisticsIntValue,
    val jitterReceived: SipCallStatisticsIntValue,
    val rtt: SipCallStatisticsIntValue,
    val codecPt: SipCallStatisticsIntValue,
    val mosLatest: SipCallStatisticsDoubleValue,
    val mosAvg: SipCallStatisticsDoubleValue
)
