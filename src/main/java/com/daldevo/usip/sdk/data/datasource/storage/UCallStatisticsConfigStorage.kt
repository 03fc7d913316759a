package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UCallStatisticsConfig

/**
 * All values stay 0 until reset() runs or the factory sets them, so getConfig() before that
 * returns an all-zero config.
 */
internal class UCallStatisticsConfigStorage : CallStatisticsConfigStorage {

    var maxDurationMs: Int = 0
    var intervalMs: Int = 0
    var timeoutMs: Int = 0
    var reportIntervalMs: Int = 0
    var minPacketCount: Int = 0

    override fun getConfig(): UCallStatisticsConfig =
        UCallStatisticsConfig(
            samplingPeriodMs = intervalMs,
            accumulatePeriodMs = maxDurationMs,
            delayBeforeFirstMosMs = timeoutMs,
            notificationPeriodMs = reportIntervalMs,
            notificationCalculationErrorMs = minPacketCount
        )

    /**
     * Defaults: 1 s interval, 3 s report interval, 6 s timeout, 10 s max duration, and at least
     * 400 packets.
     */
    override fun reset() {
        maxDurationMs = 10_000
        intervalMs = 1_000
        timeoutMs = 6_000
        reportIntervalMs = 3_000
        minPacketCount = 400
    }
}
