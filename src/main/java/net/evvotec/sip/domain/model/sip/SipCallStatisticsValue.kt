/*
 * Pairs one call statistic reading with its value type and threshold category.
 */
package net.evvotec.sip.domain.model.sip

data class SipCallStatisticsValue(
    val thresholdType: CallStatisticsThresholdType,
    val type: CallStatisticsValueType,
    val value: Int
)
