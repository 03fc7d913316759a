/*
 * Keeps the peak attendee count in the meeting stats.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlin.math.max
import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class MaxAttendeesUpdater(
    private val stats: MeetingStats
) {
    suspend operator fun invoke(count: Int) {
        // A lower count never lowers the peak: a stored 12 with a count of 8 stays 12.
        stats.maxAttendeesCount = max(count, stats.maxAttendeesCount)
    }
}
