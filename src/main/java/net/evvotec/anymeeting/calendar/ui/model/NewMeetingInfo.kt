/*
 * Scheduling form input; the companion mapper copies every field unchanged into a schedule
 * request.
 */
package net.evvotec.anymeeting.calendar.ui.model

data class NewMeetingInfo(
    val title: String,
    val startTime: String,
    val endTime: String,
    val attendees: List<InvitedAttendee>,
    val description: String,
    val password: String
)
