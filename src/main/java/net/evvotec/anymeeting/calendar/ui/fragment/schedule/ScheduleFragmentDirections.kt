/*
 * Empty class whose empty companion object can hold extension members.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.schedule

class ScheduleFragmentDirections {

    companion object
}
