/*
 * Records the current meeting state and its error type as crash-report keys, but only while the
 * stats manager holds meeting stats.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.connection.MeetingState
import net.evvotec.anymeeting.janus.data.model.errors.MeetingError
import net.evvotec.anymeeting.janus.util.RtcAnalytics

internal class MeetingStateLogger(
    private val manager: MeetingStatsManager
) {

    suspend operator fun invoke(state: MeetingState, error: MeetingError?): Unit? {
        // Returns null and writes no keys when no stats exist, so callers can tell a skipped call
        // from a logged one.
        manager.meetingStats.value ?: return null
        RtcAnalytics.setCrashKey(state.name, MEETING_STATE)
        // With no error, the error key is set to an empty string rather than left untouched.
        RtcAnalytics.setCrashKey(error?.type?.name.orEmpty(), MEETING_STATE_ERROR)
        return Unit
    }

    internal companion object {
        const val MEETING_STATE = "meeting_state"
        const val MEETING_STATE_ERROR = "meeting_state_error"
    }
}
