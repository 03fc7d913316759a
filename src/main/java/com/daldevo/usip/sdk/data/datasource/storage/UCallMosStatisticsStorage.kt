/*
 * Tracks MOS per call id under a lock on this object. Every update records the latest value and
 * the stability flag, but only updates with the flag on feed the running min, max, sum and count.
 * get() derives the average as sum divided by count and reports 0.0 for anything not yet recorded.
 * removeStatistics() drops all six entries for an id.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.statistics.UCallMosStatistics

internal class UCallMosStatisticsStorage : CallMosStatisticsStorage {

    private val mosByCall: MutableMap<Int, Double> = mutableMapOf()
    private val minMosByCall: MutableMap<Int, Double?> = mutableMapOf()
    private val maxMosByCall: MutableMap<Int, Double?> = mutableMapOf()
    private val mosSumByCall: MutableMap<Int, Double?> = mutableMapOf()
    /**
     * Counts are kept as Double so the average needs no conversion.
     */
    private val mosCountByCall: MutableMap<Int, Double?> = mutableMapOf()
    private val flagsByCall: MutableMap<Int, Boolean> = mutableMapOf()

    override fun updateStatistics(callId: Int, mos: Double, isStabilityFlagOn: Boolean) {
        synchronized(this) {
            flagsByCall[callId] = isStabilityFlagOn
            mosByCall[callId] = mos

            // Returning here leaves min, max and average from earlier stable updates intact. For
            // example, 3.0 and 4.0 with the flag on, then 2.0 with it off, give latest 2.0,
            // isReady false, min 3.0, max 4.0 and avg 3.5.
            if (!isStabilityFlagOn) {
                return
            }

            val prevMin = minMosByCall[callId]

            val updatedMin = if (prevMin == null || mos < prevMin) {
                mos
            } else {
                prevMin
            }

            minMosByCall[callId] = updatedMin

            val prevMax = maxMosByCall[callId]
            val updatedMax = if (prevMax == null || mos > prevMax) {
                mos
            } else {
                prevMax
            }

            maxMosByCall[callId] = updatedMax

            mosSumByCall[callId] = (mosSumByCall[callId] ?: 0.0) + mos
            mosCountByCall[callId] = (mosCountByCall[callId] ?: 0.0) + 1.0
        }
    }

    override fun get(id: Int): UCallMosStatistics = synchronized(this) {
        val isStabilityFlagOn = flagsByCall[id] ?: false
        val mos = mosByCall[id]
        val mosSum = mosSumByCall[id]
        val mosCount = mosCountByCall[id]
        val min = minMosByCall[id]
        val max = maxMosByCall[id]
        var average: Double? = null

        // Sum and count are written together, and count is at least 1 when present, so this never
        // divides by zero.
        if (mosSum != null && mosCount != null) {
            average = mosSum.div(mosCount)
        }

        UCallMosStatistics(
            isReady = isStabilityFlagOn,
            latest = mos ?: 0.0,
            avg = average ?: 0.0,
            min = min ?: 0.0,
            max = max ?: 0.0
        )
    }

    override fun removeStatistics(id: Int): Unit = synchronized(this) {
        flagsByCall.remove(id)
        mosByCall.remove(id)
        minMosByCall.remove(id)
        maxMosByCall.remove(id)
        mosSumByCall.remove(id)
        mosCountByCall.remove(id)
    }
}
