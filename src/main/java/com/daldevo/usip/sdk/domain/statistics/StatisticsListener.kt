package com.daldevo.usip.sdk.domain.statistics

/**
 * Listener that receives statistics updates of a call.
 */
public fun interface StatisticsListener {

    /**
     * Through the holder, this runs on the holder's dispatcher, not the caller's thread.
     */
    public fun onUpdated(
        callId: Int,
        statistics: UCallStatistics,
        mosStatistics: UCallMosStatistics,
    )
}
