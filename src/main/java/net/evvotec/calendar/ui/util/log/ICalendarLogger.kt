/*
 * Contract for a sink taking debug messages; Logger holds one.
 */
package net.evvotec.calendar.ui.util.log

interface ICalendarLogger {
    fun debug(message: String)
}
