package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats

/**
 * Finishes the current meeting stats, if any, and clears them when initialization fails.
 */
internal class MeetingStatsInitErrorHandler(
    private val manager: MeetingStatsManager
) {

    suspend operator fun invoke(collector: FlowCollector<MeetingStats?>, e: Throwable) {
        // Finish before nulling, since once cleared the stats object can no longer be reached to
        // end it.
        manager.meetingStats.value?.onMeetingFinish()
        manager.meetingStats.value = null
    }
}
