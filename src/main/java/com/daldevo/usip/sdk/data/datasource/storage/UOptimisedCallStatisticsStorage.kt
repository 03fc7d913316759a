/*
 * Stores a list of call statistics for each integer key; every method locks the instance, and get
 * returns an empty list instead of null for an unknown key.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.statistics.UOptimisedCallStatistics

internal class UOptimisedCallStatisticsStorage : OptimisedCallStatisticsStorage {
    private val statistics = mutableMapOf<Int, List<UOptimisedCallStatistics>>()

    @Synchronized
    override fun removeStatistics(key: Int) {
        statistics.remove(key)
    }

    @Synchronized
    override fun putStatistics(key: Int, list: List<UOptimisedCallStatistics>) {
        // Replaces any earlier list for this key rather than appending to it.
        statistics[key] = list
    }

    @Synchronized
    override fun get(key: Int): List<UOptimisedCallStatistics> {
        return statistics[key] ?: emptyList()
    }
}
