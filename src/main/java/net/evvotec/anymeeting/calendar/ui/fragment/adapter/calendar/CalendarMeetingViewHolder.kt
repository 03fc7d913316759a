/*
 * Holds one meeting row and the listener the adapter calls for start, join and row clicks. Its
 * shared helpers restyle views through theme attributes and colour saturation, so a recycled row
 * can switch between greyed past styling and full-colour scheduled styling.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.util.Locale

import net.evvotec.anymeeting.calendar.databinding.ListItemCalendarBinding
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment

class CalendarMeetingViewHolder(
    val binding: ListItemCalendarBinding,
    val listener: CalendarFragment
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun onStartScheduledMeetingClick(item: ScheduledMeeting)

        fun onJoinScheduledMeetingClick(item: ScheduledMeeting)

        fun onMeetingItemClick(item: MeetingItem)
    }

    /**
     * Short time style in the default locale, fixed when the holder is created.
     */
    val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())

    companion object {
        const val DEFAULT_VIEW_FLAG = 0

        // Resolves the theme attribute to a style resource id and applies it; a missing attribute
        // yields id 0. The TypedArray is recycled before the style is applied.
        fun applyTextAppearance(textView: TextView, attrId: Int) {
            val attributes = intArrayOf(attrId)
            val a = textView.context.obtainStyledAttributes(attributes)
            val textAppearanceId = a.getResourceId(0, 0)
            a.recycle()

            textView.setTextAppearance(textAppearanceId)
        }

        // Saturation 0 draws the drawable in grey and 1 in its own colours; the new filter
        // replaces any earlier one.
        fun setDrawableSaturation(drawable: Drawable, saturation: Float) {
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(saturation)
            drawable.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
    }
}
