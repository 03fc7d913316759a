package com.daldevo.usip.sdk.domain.statistics

/**
 * Raw Opus codec packet statistics.
 */
data class UOpusStatistics(
    val allPackets: Long,
    val fecPackets: Long,
    val audioPackets: Long,
    val fecTriedToRecoverPackets: Long,
    val copyRecoveredPackets: Long,
    val plcRecoveredPackets: Long,
    val fecRecoveredPackets: Long,
)
