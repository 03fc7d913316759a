/*
 * Declares lists of optimised call statistics kept under an integer key, each stored as a whole
 * list and removable by key.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.statistics.UOptimisedCallStatistics

internal interface OptimisedCallStatisticsStorage {
    fun get(key: Int): List<UOptimisedCallStatistics>
    fun putStatistics(key: Int, list: List<UOptimisedCallStatistics>)
    fun removeStatistics(key: Int)
}
