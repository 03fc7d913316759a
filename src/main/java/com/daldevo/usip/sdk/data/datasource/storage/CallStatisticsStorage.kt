package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.statistics.UCallStatistics

/**
 * Keyed by account id, unlike the MOS store, which uses call id.
 */
internal interface CallStatisticsStorage {

    fun get(accountId: Int): UCallStatistics?

    fun putStatistics(accountId: Int, statistics: UCallStatistics)

    fun removeStatistics(accountId: Int)
}
