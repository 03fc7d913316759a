/*
 * Declares an empty class with no state and no behavior.
 */
package net.evvotec.anymeeting.calendar.di

class CalendarComponentDependenciesCleaner
