@file:JvmName("NotesLayoutKt")

package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.evvotec.anymeeting.calendar.databinding.LayoutMeetingDetailsBinding

/**
 * Layout listener body of the meeting details' notes preview (DetailsLayoutChangeListener kind 0):
 * overlays the fade once the text reaches its maximum height.
 */
fun onNotesLayoutChange(
    layout: LayoutMeetingDetailsBinding, fragment: Fragment, view: View,
    left: Int, top: Int, right: Int, bottom: Int,
    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
) {
    val context = fragment.context
    val firstValue = layout.firstValue
    // TextView reports a negative maxHeight when no pixel maximum is set, so the
    // overlay needs a positive maximum that the measured height has reached. It is
    // recomputed on every layout, so it clears again when the text shrinks.
    firstValue.foreground =
        if (context != null && firstValue.maxHeight > 0 &&
            firstValue.measuredHeight >= firstValue.maxHeight
        ) {
            ContextCompat.getDrawable(context, 2131232384)
        } else {
            null
        }
}
