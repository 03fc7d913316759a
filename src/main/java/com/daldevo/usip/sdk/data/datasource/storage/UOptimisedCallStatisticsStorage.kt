package com.daldevo.usip.sdk.data.datasource.storage

internal class UOptimisedCallStatisticsStorage : OptimisedCallStatisticsStorage {
    private val statistics = mutableMapOf<Int, List<Any>>()

    @Synchronized
    override fun removeStatistics(key: Int) {
        statistics.remove(key)
    }

    @Synchronized
    override fun putStatistics(key: Int, list: List<Any>) {
        statistics[key] = list
    }

    @Synchronized
    override fun get(key: Int): List<Any> {
        // An unknown key yields an empty list, never null.
        return statistics[key] ?: emptyList()
    }
}
