/*
 * Holds the empty-list row, bound to the state-error layout; its Listener declares the reload
 * callback, which the adapter wires to the title text's click.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar

import androidx.recyclerview.widget.RecyclerView

import net.evvotec.anymeeting.calendar.databinding.FragmentStateErrorBinding
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment

class CalendarEmptyViewHolder(
    val binding: FragmentStateErrorBinding,
    val listener: CalendarFragment
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun reloadMeetings()
    }

    companion object {
        const val DEFAULT_VIEW_FLAG = 0
    }
}
