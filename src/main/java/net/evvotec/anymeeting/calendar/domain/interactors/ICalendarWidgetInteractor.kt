/*
 * Contract for loading and supplying the calendar widget's meeting data.
 */
package net.evvotec.anymeeting.calendar.domain.interactors

import java.io.Serializable

interface ICalendarWidgetInteractor {
    suspend fun updateData()

    suspend fun getMeetingsData(): Serializable
}
