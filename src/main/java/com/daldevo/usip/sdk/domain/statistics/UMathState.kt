/*
 * Holds the max, min, average and last values of one integer series, such as round-trip time.
 */
package com.daldevo.usip.sdk.domain.statistics

public data class UMathState(
    val max: Int,
    val min: Int,
    val avg: Int,
    val last: Int,
)
