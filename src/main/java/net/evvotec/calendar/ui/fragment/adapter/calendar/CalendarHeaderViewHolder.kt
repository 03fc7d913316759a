/*
 * Inflates the header row and wires its start and join buttons to the listener once, in init,
 * because those actions never depend on bound data. The adapter sets the start button's label and
 * the sync hint's visibility each time the row is bound.
 */
package net.evvotec.calendar.ui.fragment.adapter.calendar

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.serverdata.ringscape.R
import net.evvotec.calendar.ui.util.extensions.inflate

class CalendarHeaderViewHolder(
    parent: ViewGroup,
    listener: Listener,
) : ViewHolder(parent.inflate(R.layout.list_item_calendar_header_holder)) {

    interface Listener {
        fun onStartMeetingClicked()
        fun onJoinMeetingClicked()
    }

    init {
        itemView.findViewById<TextView>(R.id.startMeeting).setOnClickListener { listener.onStartMeetingClicked() }
        itemView.findViewById<TextView>(R.id.joinMeeting).setOnClickListener { listener.onJoinMeetingClicked() }
    }
}
