/*
 * Holds the latest, average, minimum and maximum MOS values, plus a readiness flag.
 */
package com.daldevo.usip.sdk.domain.statistics

public data class UCallMosStatistics(
    val isReady: Boolean,
    val latest: Double,
    val avg: Double,
    val min: Double,
    val max: Double,
)
