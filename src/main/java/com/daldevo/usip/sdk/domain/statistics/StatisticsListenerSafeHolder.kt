package com.daldevo.usip.sdk.domain.statistics

/**
 * A thread-safe holder for a [StatisticsListener].
 */
interface StatisticsListenerSafeHolder : StatisticsListener
