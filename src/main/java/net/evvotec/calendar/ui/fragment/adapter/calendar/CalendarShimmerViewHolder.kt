/*
 * Placeholder row holder inflating list_item_calendar_placeholder; it binds no data, so it takes
 * only the parent to inflate into.
 */
package net.evvotec.calendar.ui.fragment.adapter.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.serverdata.ringscape.R
import net.evvotec.calendar.ui.util.extensions.inflate

class CalendarShimmerViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_calendar_placeholder))
