package com.daldevo.usip.sdk.domain.model

/**
 * Class for model of call statistics collecting startup object
 */
data class UCallStatisticsConfig(
    // Statistics period in milliseconds
    val samplingPeriodMs: Int,

    // Number of "samplingPeriodMs" for calculate MOS estimation.
    val accumulatePeriodMs: Int,

    // Delay before first MOS estimation.
    val delayBeforeFirstMosMs: Int,

    // Period for periodic statistics notification, in milliseconds.
    val notificationPeriodMs: Int,

    // Notification thread precision
    val notificationCalculationErrorMs: Int
) {
    /**
     * An empty companion still lets extension functions be declared on
     * UCallStatisticsConfig.Companion and called through the class name.
     */
    @Suppress("MagicNumber")
    companion object
}
