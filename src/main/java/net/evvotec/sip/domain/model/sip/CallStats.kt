package net.evvotec.sip.domain.model.sip

/**
 * Immutable snapshot of one call's media statistics: per-direction bytes, packets, losses,
 * fraction lost and jitter, plus RTT, received payload type and MOS values.
 * DefaultSipCallStatisticsMapper grades it for display.
 */
data class CallStats(
    val ciscoGuid: String?,
    val sipCallId: String?,
    val rxTotalBytes: Long,
    val txTotalBytes: Long,
    val rxPackets: Long,
    val txPackets: Long,
    val rxLost: Long,
    val txLost: Long,
    val rxFractionLost: Int,
    val txFractionLost: Int,
    val rxJitter: Int,
    val txJitter: Int,
    val rxPtCode: Int,
    val rtt: Int,
    val mosLatest: Double,
    val mosAvg: Double,
    val mosIsReady: Boolean
) {
    companion object
}
