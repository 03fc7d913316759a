/*
 * Declares no members; it is an empty singleton object.
 */
package net.evvotec.calendar.ui.util.log

object AnalyticsEvent
