/*
 * Immutable record of one scheduled meeting, as listed by getScheduledMeetings.
 */
package net.evvotec.calendar.domain.model.conference

/**
 * Only startTime, duration and the two Booleans are non-null, and no unit is enforced for the Long
 * values.
 */
data class ScheduledMeetingData(
    val meetingTitle: String?,
    val startTime: Long,
    val duration: Long,
    val organizer: String?,
    val isOrganizer: Boolean,
    val isPhoneCall: Boolean,
    val meetingUrl: String?,
    val externalEmail: String?,
    val externalMeetingType: ExternalMeetingType?,
    val meetingCode: String?,
    val meetingPassword: String?,
    val externalEventId: String?,
    val shortcut: String?,
    val attendees: List<AttendeeInfo>?,
)
