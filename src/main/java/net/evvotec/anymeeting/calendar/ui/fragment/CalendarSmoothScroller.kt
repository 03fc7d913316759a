/*
 * Scrolls the calendar list so the target item snaps to the start. In landscape, while the
 * fragment is still active, it also changes the distance using the app bar's scroll range and
 * current offset.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import net.evvotec.anymeeting.extensions.android.isFragmentInactive
import net.evvotec.anymeeting.extensions.android.isLandscape

class CalendarSmoothScroller(
    private val context: Context,
    private val fragment: CalendarFragment
) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        // Align the target item with the start of the list
        return SNAP_TO_START
    }

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        var dy =  super.calculateDyToMakeVisible(view, snapPreference)

        if (!fragment.isFragmentInactive() && context.isLandscape()) {
            fragment.binding?.appBarLayout?.let {
                // Example: with totalScrollRange 200 and appBarVerticalOffset -50, the scroll
                // distance is reduced by 150.
                dy -= it.totalScrollRange + fragment.appBarVerticalOffset
            }
        }

        return dy
    }
}
