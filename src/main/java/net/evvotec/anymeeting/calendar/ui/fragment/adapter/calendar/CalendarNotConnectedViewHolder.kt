/*
 * Holds the not-connected banner row. The adapter sets its message text's click to call
 * onConnectCalendar on the fragment, as declared by its Listener.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar

import androidx.recyclerview.widget.RecyclerView

import net.evvotec.anymeeting.calendar.databinding.ListItemCalendarNotConnectedBinding
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment

class CalendarNotConnectedViewHolder(
    val binding: ListItemCalendarNotConnectedBinding,
    val listener: CalendarFragment
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun onConnectCalendar()
    }

    companion object {
        const val DEFAULT_VIEW_FLAG = 0
    }
}
