/*
 * Builds the calendar fragment's view binding by inflating a layout resource and looking up each
 * child view by resource ID. Any required view that is absent makes it throw through missingView,
 * which names the missing resource. The nested toolbar and week days layouts are wrapped in their
 * own bindings before the root binding is assembled. A single instance in the companion serves as
 * the inflater function.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import net.evvotec.anymeeting.calendar.databinding.FragmentCalendarBinding
import net.evvotec.anymeeting.calendar.databinding.LayoutDateSelectorWeekDaysBinding
import net.evvotec.anymeeting.calendar.databinding.LayoutMainScreenToolbarBinding
import net.evvotec.anymeeting.calendar.ui.widgets.DateTextView

internal class FragmentCalendarBindingInflater : (LayoutInflater) -> FragmentCalendarBinding {

    override fun invoke(inflater: LayoutInflater): FragmentCalendarBinding {
        // Inflated without a parent and not attached, so adding rootView to a container is left to
        // the caller.
        val rootView = inflater.inflate(2131558522, null, false)
        val fab = ViewBindings.findChildViewById<FloatingActionButton>(rootView, 2131362049)
        // Because missingView returns Nothing, the elvis makes a null lookup throw and leaves the
        // value non-null.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131362092)
            ?: missingView(rootView, 2131362092)
        val toolbarRoot = ViewBindings.findChildViewById<View>(rootView, 2131362096)
            ?: missingView(rootView, 2131362096)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(toolbarRoot, 2131362095)
            ?: missingView(toolbarRoot, 2131362095)
        // If toolbarRoot is not an AppBarLayout, this cast throws ClassCastException.
        val mainScreenToolbar = LayoutMainScreenToolbarBinding(toolbarRoot as AppBarLayout, toolbar)
        val dateSelected = ViewBindings.findChildViewById<DateTextView>(rootView, 2131362315)
            ?: missingView(rootView, 2131362315)
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, 2131362328)
            ?: missingView(rootView, 2131362328)
        val mainLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, 2131362329)
        val switchViewButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362340)
        val listCalendar = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131362331)
            ?: missingView(rootView, 2131362331)
        val headerSelectedDate = ViewBindings.findChildViewById<TextView>(rootView, 2131362740)
            ?: missingView(rootView, 2131362740)
        val weekDaysRoot = ViewBindings.findChildViewById<View>(rootView, 2131362772)
            ?: missingView(rootView, 2131362772)
        // All seven week day labels must be present in the week days layout
        for (dayId in 2131362332..2131362338) {
            // The labels are only checked, not kept, and the first missing one throws, so later
            // IDs are not checked.
            if (ViewBindings.findChildViewById<TextView>(weekDaysRoot, dayId) == null) {
                missingView(weekDaysRoot, dayId)
            }
        }
        // The week days root must be a LinearLayout, or this cast throws.
        val dateSelectorWeekDays = LayoutDateSelectorWeekDaysBinding(weekDaysRoot as LinearLayout)
        val progressIndicator = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131363224)
            ?: missingView(rootView, 2131363224)
        val signedInAs = ViewBindings.findChildViewById<TextView>(rootView, 2131363426)
            ?: missingView(rootView, 2131363426)
        val tablet = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131363427)
            ?: missingView(rootView, 2131363427)
        // Arguments are positional and must stay in the binding constructor's parameter order.
        return FragmentCalendarBinding(
            rootView,
            recyclerView,
            mainScreenToolbar,
            dateSelected,
            appBarLayout,
            listCalendar,
            headerSelectedDate,
            dateSelectorWeekDays,
            progressIndicator,
            signedInAs,
            tablet
        )
    }

    /**
     * Builds the error message from the ID's resource name, and getResourceName itself throws if
     * the ID is unknown.
     */
    private fun missingView(parent: View, id: Int): Nothing {
        val resourceName = parent.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * The inflater holds no state, so this single instance can be shared.
         */
        val instance: (LayoutInflater) -> FragmentCalendarBinding = FragmentCalendarBindingInflater()
    }
}
