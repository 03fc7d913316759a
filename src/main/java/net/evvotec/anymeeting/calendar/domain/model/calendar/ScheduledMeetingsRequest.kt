/*
 * Bounds scheduled meetings by a start-date window and has no paging fields.
 */
package net.evvotec.anymeeting.calendar.domain.model.calendar

import java.util.Date

data class ScheduledMeetingsRequest(
    val startsAfter: Date,
    val startsBefore: Date
)
