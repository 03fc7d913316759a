/*
 * Inflates the empty-state row and stores the listener. Its image, text, connect-button visibility
 * and click handler are all set by the adapter when the row is bound.
 */
package net.evvotec.calendar.ui.fragment.adapter.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.serverdata.ringscape.R
import net.evvotec.calendar.ui.util.extensions.inflate

class CalendarEmptyViewHolder(
    parent: ViewGroup,
    val listener: Listener
) : ViewHolder(parent.inflate(R.layout.list_item_calendar_empty)) {

    interface Listener {
        fun onConnectCalendarClicked()
    }
}
