/*
 * Converts between a Calendar's clock time and milliseconds since midnight. Reading counts hours,
 * minutes and seconds, while writing sets only hour and minute, e.g. 3,723,000 ms sets 01:02.
 */
package net.evvotec.sip.utils.extensions

import java.util.Calendar

fun Calendar.getTimeOfDayMillis(): Long {
    val hours = get(Calendar.HOUR_OF_DAY) * 3600000L
    val minutes = get(Calendar.MINUTE) * 60000L
    val seconds = get(Calendar.SECOND) * 1000L
    return hours + minutes + seconds
}
fun Long.setTimeOfDay(calendar: Calendar) {
    val millis = this
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
        (millis / 3600000).toInt(),
        ((millis / 60000) % 60).toInt()
    )
}
