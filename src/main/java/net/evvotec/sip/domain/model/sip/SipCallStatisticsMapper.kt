/*
 * Contract for turning raw CallStats into the threshold-tagged SipCallStatistics model.
 */
package net.evvotec.sip.domain.model.sip

interface SipCallStatisticsMapper {
    fun mapCallStatistics(callStats: CallStats): SipCallStatistics
}
