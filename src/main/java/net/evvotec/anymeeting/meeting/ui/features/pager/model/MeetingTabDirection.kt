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
     * The empty companion lets extension functions be declared on MeetingTabDirection itself.
     */
    companion object
}
