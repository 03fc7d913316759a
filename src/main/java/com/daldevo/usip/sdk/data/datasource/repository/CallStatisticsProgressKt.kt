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
    // If the earlier snapshot shows no received bytes, only growth in sent bytes counts as
    // progress.
    if (previousStatisticsTime <= 0) {
        return mediaStatistics.txState.totalBytes > realStatistics.txState.totalBytes
    }

    val currentStatisticsTime = mediaStatistics.rxState.totalBytes
    return currentStatisticsTime > previousStatisticsTime ||
        mediaStatistics.txState.totalBytes > realStatistics.txState.totalBytes
}
