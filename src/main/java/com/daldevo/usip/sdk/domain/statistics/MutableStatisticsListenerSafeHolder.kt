package com.daldevo.usip.sdk.domain.statistics

/**
 * A mutable, thread-safe holder for a [StatisticsListener].
 */
interface MutableStatisticsListenerSafeHolder : StatisticsListenerSafeHolder {

    /**
     * Sets the statistics listener.
     *
     * @param listener The listener to set.
     */
    fun setListener(listener: StatisticsListener)

    /**
     * Clears the statistics listener, releasing any references.
     */
    fun clear()
}
