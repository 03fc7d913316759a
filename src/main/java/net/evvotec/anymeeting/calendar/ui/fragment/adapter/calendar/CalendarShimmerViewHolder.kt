/*
 * Holds a loading placeholder row; placeholderCount sets how many rows the adapter's alpha fade
 * spreads across.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar

import androidx.recyclerview.widget.RecyclerView

import net.evvotec.anymeeting.calendar.databinding.ListItemCalendarPlaceholderBinding

class CalendarShimmerViewHolder(
    val binding: ListItemCalendarPlaceholderBinding
) : RecyclerView.ViewHolder(binding.root) {

    val placeholderCount = 5
}
