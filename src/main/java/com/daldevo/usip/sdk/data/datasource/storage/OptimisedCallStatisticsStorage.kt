package com.daldevo.usip.sdk.data.datasource.storage

internal interface OptimisedCallStatisticsStorage {
    /**
     * Statistics are an untyped list; callers must know the element layout.
     */
    fun get(id: Int): List<Any?>?
    fun putStatistics(id: Int, statistics: List<Any?>?)
    fun removeStatistics(id: Int)
}
