/*
 * Pairs a fractional call statistic, such as MOS, with its threshold type.
 */
package net.evvotec.sip.domain.model.sip

data class SipCallStatisticsDoubleValue(
    val thresholdType: CallStatisticsThresholdType,
    val value: Double
)
