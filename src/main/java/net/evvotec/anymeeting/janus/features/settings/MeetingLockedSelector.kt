/*
 * Extracts the locked flag from a MeetingLocked event, returning it unchanged.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.meeting.MeetingLocked

internal class MeetingLockedSelector() {
    suspend operator fun invoke(meetingLocked: MeetingLocked): Boolean {
        return meetingLocked.meetingLocked
    }
}
