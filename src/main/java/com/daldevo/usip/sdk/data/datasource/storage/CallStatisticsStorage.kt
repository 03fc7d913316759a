package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.statistics.UCallStatistics

/**
 * Keyed by call id, like the MOS store.
 */
internal interface CallStatisticsStorage {

    fun get(callId: Int): UCallStatistics?

    fun putStatistics(callId: Int, statistics: UCallStatistics)

    fun removeStatistics(callId: Int)
}
