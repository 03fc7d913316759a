/*
 * Declares per-call quality and MOS statistics lookup, plus configuring, resetting and stopping
 * statistics collection.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.domain.model.UCallStatisticsConfig
import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics

interface CallStatisticsRepository {

    /**
     * Callers must handle a null quality.
     */
    fun getCallQuality(callId: Int) : Int?

    fun configureStatistics(config: UCallStatisticsConfig)

    fun resetStatistics()

    fun getMosStatistics(callId: Int) : UCallMosStatistics

    fun stopStatistics(callId: Int)
}
