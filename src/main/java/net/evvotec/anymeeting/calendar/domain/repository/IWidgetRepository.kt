/*
 * Lets callers show or hide the widget and set its refresh interval.
 */
package net.evvotec.anymeeting.calendar.domain.repository

interface IWidgetRepository {

    fun setWidgetVisible(isVisible: Boolean)

    fun setRefreshInterval(interval: Long)
}
