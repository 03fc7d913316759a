/*
 * Turns raw CallStats into SipCallStatistics, pairing each shown value with a threshold grade.
 * Packet totals and the codec payload type get DEFAULT. Loss values are graded by fraction lost.
 * Jitter, RTT and MOS each have their own fixed cut-offs. Values are copied in one pass, with no
 * state kept between calls.
 */
package net.evvotec.sip.domain.model.sip

import javax.inject.Singleton

@Singleton
class DefaultSipCallStatisticsMapper : SipCallStatisticsMapper {

    override fun mapCallStatistics(stats: CallStats): SipCallStatistics {
        // Packet totals are ungraded. The Long counters are narrowed with toInt, which keeps only
        // the low 32 bits.
        val totalPacketsSent = SipCallStatisticsIntValue(
            CallStatisticsThresholdType.DEFAULT, stats.txPackets.toInt()
        )
        val totalPacketsReceived = SipCallStatisticsIntValue(
            CallStatisticsThresholdType.DEFAULT, stats.rxPackets.toInt()
        )

        val txFractionLost: Int = stats.txFractionLost
        val rxFractionLost: Int = stats.rxFractionLost
        // Lost-packet counts take their grade from the fraction lost in the same direction, not
        // from the count itself. For example, 500 lost with a fraction of 0 is GOOD.
        val lostPacketsSent = SipCallStatisticsIntValue(
            txFractionLost.toThresholdType(),
            stats.txLost.toInt()
        )
        val lostPacketsReceived = SipCallStatisticsIntValue(
            rxFractionLost.toThresholdType(),
            stats.rxLost.toInt()
        )

        // The fraction serves as both the graded value and its own grade input.
        val lostPacketsFractionSent = SipCallStatisticsIntValue(
            txFractionLost.toThresholdType(),
            txFractionLost
        )
        val lostPacketsFractionReceived = SipCallStatisticsIntValue(
            rxFractionLost.toThresholdType(),
            rxFractionLost
        )

        val txJitter = stats.txJitter
        val jitterSent = SipCallStatisticsIntValue(
            when {
                txJitter < 30 -> CallStatisticsThresholdType.GOOD
                txJitter < 100 -> CallStatisticsThresholdType.ACCEPTABLE
                else -> CallStatisticsThresholdType.CRITICAL
            },
            txJitter
        )

        val rxJitter = stats.rxJitter
        val jitterReceived = SipCallStatisticsIntValue(
            when {
                rxJitter < 30 -> CallStatisticsThresholdType.GOOD
                rxJitter < 100 -> CallStatisticsThresholdType.ACCEPTABLE
                else -> CallStatisticsThresholdType.CRITICAL
            },
            rxJitter
        )

        val rtt = stats.rtt
        val rttValue = SipCallStatisticsIntValue(
            when {
                // RTT below 150 is GOOD, 150 to 299 is ACCEPTABLE and 300 or more is CRITICAL. For
                // example, exactly 150 is ACCEPTABLE.
                rtt < 150 -> CallStatisticsThresholdType.GOOD
                rtt < 300 -> CallStatisticsThresholdType.ACCEPTABLE
                else -> CallStatisticsThresholdType.CRITICAL
            },
            rtt
        )

        // Only the received payload type is reported, with no grade.
        val codecPt = SipCallStatisticsIntValue(
            CallStatisticsThresholdType.DEFAULT,
            stats.rxPtCode
        )

        val mosAvg = stats.mosAvg
        val mosAvgValue = SipCallStatisticsDoubleValue(
            when {
                // MOS of 4.0 or more is GOOD and above 3.0 is ACCEPTABLE; anything else, including
                // exactly 3.0, is CRITICAL. For example, 3.01 is ACCEPTABLE.
                mosAvg >= 4.0 -> CallStatisticsThresholdType.GOOD
                mosAvg > 3.0 -> CallStatisticsThresholdType.ACCEPTABLE
                else -> CallStatisticsThresholdType.CRITICAL
            },
            mosAvg
        )

        val mosLatest = stats.mosLatest
        val mosLatestValue = SipCallStatisticsDoubleValue(
            when {
                // Uses the same cut-offs as the average MOS, applied to the latest sample.
                mosLatest >= 4.0 -> CallStatisticsThresholdType.GOOD
                mosLatest > 3.0 -> CallStatisticsThresholdType.ACCEPTABLE
                else -> CallStatisticsThresholdType.CRITICAL
            },
            mosLatest
        )

        return SipCallStatistics(
            totalPacketsSent = totalPacketsSent,
            totalPacketsReceived = totalPacketsReceived,
            lostPacketsSent = lostPacketsSent,
            lostPacketsReceived = lostPacketsReceived,
            lostPacketsFractionSent = lostPacketsFractionSent,
            lostPacketsFractionReceived = lostPacketsFractionReceived,
            jitterSent = jitterSent,
            jitterReceived = jitterReceived,
            rtt = rttValue,
            codecPt = codecPt,
            mosLatest = mosLatestValue,
            mosAvg = mosAvgValue
        )
    }

    /**
     * Fraction-lost grades: below 1 (including negatives) is GOOD, 1 is ACCEPTABLE and 2 or more
     * is CRITICAL.
     */
    private fun Int.toThresholdType(): CallStatisticsThresholdType =
        when {
            this < 1 -> CallStatisticsThresholdType.GOOD
            this < 2 -> CallStatisticsThresholdType.ACCEPTABLE
            else -> CallStatisticsThresholdType.CRITICAL
        }
}
