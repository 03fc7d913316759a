/*
 * Turns a minute count into a duration string resource, choosing the hours-and-minutes, hours-only
 * or minutes-only form.
 */
package net.evvotec.anymeeting.calendar.ui.model.mapper

import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

object DateMapper {
    @JvmStatic
    fun formatDuration(minutes: Int): StringResourceWrapper {
        val hours = minutes / 60
        val min = minutes % 60
        // For example, 90 gives 1 and 30 in the combined form, 120 gives hours only with 2, and 45
        // or 0 gives minutes only.
        return when {
            hours > 0 && min > 0 -> StringResourceWrapper(
                R.string.anymeeting_core_date_mapper_duration_hours_and_minutes,
                hours,
                min
            )
            hours > 0 -> StringResourceWrapper(
                R.string.anymeeting_core_date_mapper_duration_hours,
                hours,
            )

            else -> StringResourceWrapper(
                R.string.anymeeting_core_date_mapper_duration_minutes,
                min,
            )
        }
    }
}
