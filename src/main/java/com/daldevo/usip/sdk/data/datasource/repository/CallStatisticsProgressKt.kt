package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.statistics.UCallStatistics

/**
 * True when received or sent bytes grew between the snapshots, e.g. rx 500 then 800.
 */
fun hasProgressed(
    realStatistics: UCallStatistics,
    mediaStatistics: UCallStatistics
): Boolean {
    val previousStatisticsTime = realStatistics.rxState.totalBytes
    // If the earlier snapshot shows no received bytes, this is never progress, even if sent bytes
    // grew.
    if (previousStatisticsTime <= 0) return false

    val currentStatisticsTime = mediaStatistics.rxState.totalBytes
    return currentStatisticsTime > previousStatisticsTime ||
        mediaStatistics.txState.totalBytes > realStatistics.txState.totalBytes
}
