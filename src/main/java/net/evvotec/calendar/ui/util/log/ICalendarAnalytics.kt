/*
 * Receives an event name with optional string parameters; Analytics passes the orientation map.
 */
package net.evvotec.calendar.ui.util.log

interface ICalendarAnalytics {
    fun trackEvent(event: String, parameters: Map<String, String>?)
}
