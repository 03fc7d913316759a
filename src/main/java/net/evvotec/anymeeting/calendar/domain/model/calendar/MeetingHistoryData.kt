/*
 * Carries a meeting's attendee collection plus an optional recording URL, optional notes and an
 * optional visibility status string for each.
 */
package net.evvotec.anymeeting.calendar.domain.model.calendar

import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo

data class MeetingHistoryData(
    val attendees: Collection<AttendeeInfo>,
    val recordingUrl: String?,
    val notes: String?, val recordingVisibilityStatus: String?, val notesVisibilityStatus: String?
)
