/*
 * Condenses a list of CallStatistics periods into one CallAnalyticsInfo and converts that record
 * to and from JSON with the injected Gson.
 */
package net.evvotec.sip.domain.model.sip

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Singleton
import net.evvotec.sip.service.CallStatistics

@Singleton
class DefaultSipAnalyticsMapper(
    private val gson: Gson
) : SipAnalyticsMapper {
    override fun aggregate(stats: List<CallStatistics>): CallAnalyticsInfo {
        // The identifiers and average MOS come only from the first entry. Later entries affect
        // only the duration and isMultipleCall.
        val first = stats[0]
        val cisco = first.codec
        val callId = first.remoteAddress
        val duration = stats.takeIf { it.isNotEmpty() }?.let { callPeriods ->
            val startTime = callPeriods.minOf { it.startTime }
            // The latest end time, never below 0
            val endTime = callPeriods.fold(0L) { latest, period -> maxOf(period.endTime, latest) }

            // The duration runs from the earliest start to the latest end, so gaps between periods
            // count. Example: periods 1000–4000 and 5000–9000 give 9000 − 1000 = 8000.
            endTime - startTime
        } ?: 0L
        val isMultipleCall = stats.size > 1
        // The rating is always −1 here.
        val rating = -1
        val avgMos = stats[0].averageMos

        return CallAnalyticsInfo(
            ciscoGuid = cisco,
            sipCallId = callId,
            durationMs = duration,
            isMultipleCall = isMultipleCall,
            rating = rating,
            avgMos = avgMos
        )
    }

    override fun serialize(callAnalyticsInfo: CallAnalyticsInfo): String {
        return gson.toJson(callAnalyticsInfo)
    }

    override fun deserialize(json: String?): CallAnalyticsInfo {
        // The TypeToken supplies the target type for Gson's fromJson.
        return gson.fromJson(json, object : TypeToken<CallAnalyticsInfo>() {}.type)
    }
}
