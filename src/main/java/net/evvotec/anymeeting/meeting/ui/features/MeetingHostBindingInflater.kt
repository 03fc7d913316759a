/*
 * Turns an inflater into a FragmentMeetingBinding for the meeting layout, failing early if either
 * of two required child views is missing. Each child is looked up by ID and a NullPointerException
 * naming the missing ID's resource is thrown if absent. The binding itself wraps only the
 * ConstraintLayout root.
 */
package net.evvotec.anymeeting.meeting.ui.features

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.FragmentMeetingBinding
import net.evvotec.anymeeting.meeting.ui.features.pager.view.NotificationsContainer

internal class MeetingHostBindingInflater : (LayoutInflater) -> FragmentMeetingBinding {

    override fun invoke(inflater: LayoutInflater): FragmentMeetingBinding {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        val rootView = inflater.inflate(R.layout.fragment_meeting, null, false)
        // These lookups only check that the views exist; the found views are not passed to the
        // binding.
        val childFragmentContainer: FragmentContainerView? =
            ViewBindings.findChildViewById(rootView, R.id.child_container)
        if (childFragmentContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.child_container)
            )
        }
        val notificationsContainer: NotificationsContainer? =
            ViewBindings.findChildViewById(rootView, R.id.notifications_container)
        if (notificationsContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.notifications_container)
            )
        }

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = rootView as ConstraintLayout
        return FragmentMeetingBinding(root)
    }

    companion object {
        /**
         * One stateless instance is shared, for example by the fragment's binding property.
         */
        val instance = MeetingHostBindingInflater()
    }
}
