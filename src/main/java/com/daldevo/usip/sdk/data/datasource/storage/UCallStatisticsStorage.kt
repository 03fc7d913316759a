/*
 * Keeps the latest UCallStatistics per call id in a ConcurrentHashMap, so callers on different
 * threads need no extra lock. putStatistics() replaces any earlier entry for that id, and get()
 * returns null for an unknown id.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.statistics.UCallStatistics

import java.util.concurrent.ConcurrentHashMap

internal class UCallStatisticsStorage : CallStatisticsStorage {

    private val callStatisticsById: ConcurrentHashMap<Int, UCallStatistics> = ConcurrentHashMap()

    override fun get(id: Int): UCallStatistics? {
        return callStatisticsById[id]
    }

    override fun putStatistics(id: Int, statistics: UCallStatistics) {
        callStatisticsById[id] = statistics
    }

    override fun removeStatistics(id: Int) {
        callStatisticsById.remove(id)
    }
}
