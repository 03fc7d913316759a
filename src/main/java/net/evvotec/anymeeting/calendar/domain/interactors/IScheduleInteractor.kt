/*
 * Declares one Boolean query, canSchedule, implemented by ScheduleInteractor.
 */
package net.evvotec.anymeeting.calendar.domain.interactors

interface IScheduleInteractor {
    fun canSchedule(): Boolean
}
