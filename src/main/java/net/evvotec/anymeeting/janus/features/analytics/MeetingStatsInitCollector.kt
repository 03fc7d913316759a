/*
 * Starts a new stats session: it creates an empty MeetingStats and sets it as
 * manager.meetingStats, replacing whatever object was held before.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

internal class MeetingStatsInitCollector(
    private val manager: MeetingStatsManager
) : suspend (FlowCollector<MeetingStats>) -> Unit {
    override suspend fun invoke(emit: FlowCollector<MeetingStats>) {
        val stats = MeetingStats()
        manager.meetingStats.value = stats
    }
}
