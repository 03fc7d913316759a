/*
 * Stores each attendee count from the flow it is attached to in the shared MeetingStats; each
 * emission replaces the previous value.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class AttendeeCountCollector(
    private val stats: MeetingStats
) : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) {
        stats.maxAttendeesCount = count
    }
}
