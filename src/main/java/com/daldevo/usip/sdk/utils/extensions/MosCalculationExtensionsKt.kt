/*
 * Estimates a mean opinion score through an R-factor. A delay impairment rd and a loss impairment
 * id are subtracted from 90. Loss is averaged over past statistics and weighted by codec
 * constants, and the result is mapped to a score.
 */
package com.daldevo.usip.sdk.utils.extensions

import com.daldevo.usip.sdk.domain.statistics.UCallStatistics
import com.daldevo.usip.sdk.domain.statistics.UOptimisedCallStatistics

import kotlin.math.log10
import kotlin.math.pow

internal fun calculateMos(
    currentStatistics: UCallStatistics,
    statistics: List<UOptimisedCallStatistics>
): Double {
    // Gives the mean per-sample loss ratio in percent. A sample with nothing lost or delivered
    // counts as 0; for example, 1 lost of 100 gives 1.0.
    val sentLossMean = if (statistics.isEmpty()) {
        0.0
    } else {
        statistics
            .sumOf {
                val s = it.sent
                if ((s.lost + s.delivered) > 0) {
                    s.lost.toDouble() / (s.lost + s.delivered)
                } else {
                    0.0
                }
            } / statistics.size * 100
    }

    val recLossMean = if (statistics.isEmpty()) {
        0.0
    } else {
        statistics
            .sumOf {
                val r = it.received
                if ((r.lost + r.delivered) > 0) {
                    (r.lost.toDouble()) / (r.lost + r.delivered)
                } else {
                    0.0
                }
            } / statistics.size * 100
    }

    // Received jitter is added twice. With a delay of 100 and jitter of 10 this gives 20+10+10+50
    // = 90, so rd stays 0.
    val delay = (currentStatistics.delay.value / 5) + currentStatistics.receivedRtp.jitter.value + currentStatistics.receivedRtp.jitter.value + 50

    val rd = if (delay > 100) {
        val x: Double = log10((delay.toDouble() / 100)) / log10(2.0)
        25.0 * (((1.0 + x.pow(6.0)).pow(1.0 / 6.0)) - 3 * ((1.0 + (x / 3.0).pow(6.0)).pow(1.0 / 6.0)) + 2.0)
    } else 0.0

    // Payload types 0 and 8, or an opus name when no payload type matches, get bpl 4.3 with no
    // impairment. Unknown codecs yield null, which makes id 0.
    val codecConstants: CodecConstants? =
        when (currentStatistics.codec.payloadType) {
            0L, 8L -> CodecConstants(bpl = 4.3, codecImpairment = 0.0)
            9L -> CodecConstants(19.0, -4.0)
            18L -> CodecConstants(19.0, 10.0)
            else -> null
        } ?: run {
            if (currentStatistics.codec.codecName.lowercase().contains("opus"))
                CodecConstants(bpl = 4.3, codecImpairment = 0.0)
            else null
        }

    val id = codecConstants?.run {
        val ppl = (sentLossMean + recLossMean) / 2.0
        // Burst length is clamped to the range 1 to 4, so it never divides by zero.
        val bl = currentStatistics.lossBurst.burstLength
            .coerceAtLeast(1)
            .coerceAtMost(4)
        ppl / (ppl / bl + bpl) * (95.0 - codecImpairment) + codecImpairment
    } ?: 0.0

    var r = 90.0 - rd - id

    // An R above 100 maps to 4.5, and one at or below 0 maps to 0.0.
    r = if (100.0 < r) {
        4.5
    } else if (0 < r) {
        10.0.pow(-6.0) * ((100.0 - r) * ((r - 60.0) * r) * 7.0) + (0.035 * r + 1)
    } else {
        0.0
    }

    return r
}
