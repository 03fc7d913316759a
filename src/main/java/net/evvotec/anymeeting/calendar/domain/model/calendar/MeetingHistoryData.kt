package net.evvotec.anymeeting.calendar.domain.model.calendar

/**
 * Attendees is never null. Recording, notes and both visibility statuses may each be null.
 */
data class MeetingHistoryData(
    val attendees: Collection<String>,
    val recordingUrl: String?,
    val notes: String?, val recordingVisibilityStatus: String?, val notesVisibilityStatus: String?
)
