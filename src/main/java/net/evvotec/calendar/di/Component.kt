/*
 * Process-wide mutable holder for one nullable CalendarComponent, which stays null until something
 * assigns it.
 */
package net.evvotec.calendar.di

class Component {
    companion object {
        @JvmField
        var calendarComponent: CalendarComponent? = null
    }
}
