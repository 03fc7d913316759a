@file:JvmName("DateKt")

package net.evvotec.anymeeting.extensions.data

import java.util.Calendar
import java.util.Date

/**
 * A calendar set to the start of today (midnight, local time zone).
 */
fun createStartOfDayCalendar(): Calendar = Calendar.getInstance().apply { clearTimeFields() }

/**
 * Moves the calendar to the start of its day: hour, minute, second and millisecond set to zero.
 */
fun Calendar.clearTimeFields() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * True for a moment before the start of today.
 */
fun Date.isBeforeToday(): Boolean = before(createStartOfDayCalendar().time)

/**
 * True for a moment on a later day than today (from the start of tomorrow on).
 */
fun Date.isAfterToday(): Boolean {
    val tomorrow = createStartOfDayCalendar().apply { add(Calendar.DAY_OF_YEAR, 1) }
    return !before(tomorrow.time)
}

/**
 * True when both epoch-millisecond times fall on the same local calendar day. A null other time
 * is never the same day.
 */
fun Long.isSameDay(other: Long?): Boolean {
    if (other == null) return false
    val first = Calendar.getInstance().apply { timeInMillis = this@isSameDay }
    val second = Calendar.getInstance().apply { timeInMillis = other }
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}
