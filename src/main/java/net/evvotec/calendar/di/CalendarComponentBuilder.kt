/*
 * Holds only an empty companion object, with no members, state or construction logic.
 */
package net.evvotec.calendar.di

class CalendarComponentBuilder {
    companion object
}
