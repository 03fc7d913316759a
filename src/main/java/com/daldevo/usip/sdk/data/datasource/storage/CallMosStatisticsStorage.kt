package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics

internal interface CallMosStatisticsStorage {

    /**
     * Keyed by call id; a call with nothing stored gives all-zero scores, not ready.
     */
    fun get(callId: Int): UCallMosStatistics

    fun updateStatistics(callId: Int, mos: Double, isReady: Boolean)

    fun removeStatistics(callId: Int)
}
