/*
 * Pairs an integer call statistic with its threshold type.
 */
package net.evvotec.sip.domain.model.sip

data class SipCallStatisticsIntValue(
    val thresholdType: CallStatisticsThresholdType,
    val value: Int
)
