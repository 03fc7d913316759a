package com.daldevo.uanalytics.performance.clock

/**
 * Returns the current system time in milliseconds.
 */
internal fun currentTimeInMills(): Long = currentTimeInNanos() / 1_000_000

/**
 * Each platform supplies this; milliseconds are this value divided by 1_000_000, truncated.
 */
internal fun currentTimeInNanos(): Long = System.currentTimeMillis() * 1_000_000
