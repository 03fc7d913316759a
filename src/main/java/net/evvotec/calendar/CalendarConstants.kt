/*
 * Declares an empty class with no members or behavior.
 */
package net.evvotec.calendar

class CalendarConstants
