/*
 * Averages a list of call-statistics samples and computes a score from delay inputs. Int averages
 * sum one field and integer-divide by the count, while loss averages take the mean of per-sample
 * loss ratios as a percentage. Each average returns zero for an empty list.
 */
package com.daldevo.usip.sdk.utils.extensions.mos

import com.daldevo.usip.sdk.domain.statistics.UOptimisedCallStatistics
import kotlin.math.log10
import kotlin.math.pow

fun List<UOptimisedCallStatistics>.averageRtt(): Int {
    if (isEmpty()) return 0

    var sum = 0
    for (statistics in this) {
        sum += statistics.rttMilliseconds
    }
    // Integer division truncates, so samples of 10 and 15 ms average to 12.
    return sum / size
}

fun List<UOptimisedCallStatistics>.averageRxJitter(): Int {
    if (isEmpty()) return 0

    var sum = 0
    for (statistics in this) {
        sum += statistics.rxState.jitterBufferMillis
    }
    return sum / size
}

// Mean of the per-sample receive loss ratios, as a percentage.
fun List<UOptimisedCallStatistics>.averageRxPacketLoss(): Double {
    if (isEmpty()) return 0.0

    var sum = 0.0
    for (statistics in this) {
        val rxState = statistics.rxState
        // The receive ratio divides lost packets by received plus lost packets.
        val total = rxState.packets + rxState.packetsLoss
        if (total > 0) {
            sum += rxState.packetsLoss.toDouble() / total
        }
    }
    // A sample with no packets adds zero but still counts in size, so ratios 0.1 and none give
    // 5.0.
    return sum / size * 100.0
}

fun List<UOptimisedCallStatistics>.averageTxJitter(): Int {
    if (isEmpty()) return 0

    var sum = 0
    for (statistics in this) {
        sum += statistics.txState.jitterBufferMillis
    }
    return sum / size
}

// Mean of the per-sample transmit loss ratios, as a percentage.
fun List<UOptimisedCallStatistics>.averageTxPacketLoss(): Double {
    if (isEmpty()) return 0.0

    var sum = 0.0
    for (statistics in this) {
        val txState = statistics.txState
        // The transmit ratio divides lost packets by sent packets only, unlike the receive
        // average.
        if (txState.packets > 0) {
            sum += txState.packetsLoss.toDouble() / txState.packets
        }
    }
    return sum / size * 100.0
}

// Delay-based impairment; zero when the combined value is 150 or less.
fun calculateMos(rtt: Int, jitter: Int, loss: Int): Double {
    // Example: rtt 600, jitter 0, loss 0 gives r = 150 + 0 + 50 = 200.
    val r = rtt / 4.00 + (jitter + loss) / 2.00  + 50.00

    val mos = if (r > 150.00) {
        // x is the base-2 log of r/100, so r 200 gives x 1 and a result of about 3.04.
        val x: Double = log10(r / 100.00) / log10(2.00)
        ((1.00 + x.pow(6.00)).pow(1.00 / 6.00) -
                (1.00 + (x / 3.00).pow(6.00)).pow(1.00 / 6.00) * 3.00 +
                2.00) * 25.00
    } else {
        0.00
    }

    return mos
}
