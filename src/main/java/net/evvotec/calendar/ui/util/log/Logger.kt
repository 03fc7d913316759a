/*
 * Holds a nullable, settable ICalendarLogger as a static Java field.
 */
package net.evvotec.calendar.ui.util.log

object Logger {
    @JvmField var logger: ICalendarLogger? = null
}
