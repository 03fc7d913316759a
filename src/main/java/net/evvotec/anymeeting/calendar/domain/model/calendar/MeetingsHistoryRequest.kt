/*
 * Bounds history by two start dates; take defaults to 100 and skip to null.
 */
package net.evvotec.anymeeting.calendar.domain.model.calendar

import java.util.Date

data class MeetingsHistoryRequest(
    val startsAfter: Date,
    val startsBefore: Date,
    val take: Int = 100,
    val skip: Int? = null
)
