package net.evvotec.anymeeting.meeting.ui.features.pager.model

import androidx.annotation.IdRes
import net.serverdata.ringscape.R

/**
 * Each tab maps to one navigation destination id.
 */
enum class MeetingTabDirection(
    @IdRes val fragmentId: Int
) {
    ATTENDEE(R.id.meetingAttendeeFragment),
    CHAT(R.id.meetingChatFragment),
    NOTES(R.id.meetingNotesFragment),
    SETTINGS(R.id.meetingSettingsFragment);

    /**
     * The companion lets extension functions be declared on MeetingTabDirection itself. The first
     * tab (attendees, ordinal 0) is both the initial tab and the one the panel falls back to.
     */
    companion object {
        val DEFAULT = ATTENDEE
        val STREAM = ATTENDEE
    }
}
