/*
 * Contract for condensing per-call statistics into a CallAnalyticsInfo and converting it to and
 * from a String.
 */
package net.evvotec.sip.domain.model.sip

import net.evvotec.sip.service.CallStatistics

interface SipAnalyticsMapper {

    fun aggregate(stats: List<CallStatistics>): CallAnalyticsInfo

    fun serialize(callAnalyticsInfo: CallAnalyticsInfo): String

    fun deserialize(json: String?): CallAnalyticsInfo

}
