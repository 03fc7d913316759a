package com.daldevo.usip.sdk.domain.statistics

/**
 * Statistics of jitter buffer.
 */
public data class UJitterBufferState(
    val avgBurst: Long,
    val size: Long,
)
