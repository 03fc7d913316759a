/*
 * Holds one inflated day cell and the day last bound to it, which the cell's click listener reads.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import net.evvotec.anymeeting.calendar.databinding.ListItemDateSelectorDayBinding

class DateSelectorDayHolder(
    val binding: ListItemDateSelectorDayBinding,
    val onDayClickListener: (DateSelectorDay) -> Unit
) {

    var day: DateSelectorDay? = null
}
