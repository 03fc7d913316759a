/*
 * View holder for one calendar meeting row, inflated from list_item_calendar into the given
 * parent. Clicks reach the owner through the public listener, which the BindClickListener classes
 * call with their stored meeting; the private helpers set a trailing icon and prepare buttons.
 */
package net.evvotec.calendar.ui.fragment.adapter.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Locale
import net.serverdata.ringscape.R
import net.evvotec.calendar.ui.model.ScheduledMeetingData
import net.evvotec.calendar.ui.util.extensions.inflate

class CalendarMeetingViewHolder(parent: ViewGroup, val listener: Listener) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_calendar)) {

    /**
     * Implemented by the holder's owner; each callback receives the meeting the clicked listener
     * was built with.
     */
    interface Listener {
        fun onDetailsClicked(meetingData: ScheduledMeetingData)
        fun onJoinClicked(meetingData: ScheduledMeetingData)
    }

    data class MeetingOrganizer(
        val title: Int,
        val icon: Int?
    )

    private val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())

    /**
     * Puts the drawable in the right-hand slot and clears the other three; a null icon removes it,
     * and the current theme resolves it.
     */
    private fun TextView.setCompoundIcon(@DrawableRes icon: Int?) {
        val drawable = icon?.let {
            ResourcesCompat.getDrawable(itemView.resources, it, itemView.context.theme)
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * Always shows the button; the flag sets only whether it is enabled.
     */
    private fun configureButton(button: Button, visibility: Boolean, listener: View.OnClickListener?) {
        button.visibility = View.VISIBLE
        button.isEnabled = visibility
        button.setOnClickListener(listener)
    }
}
