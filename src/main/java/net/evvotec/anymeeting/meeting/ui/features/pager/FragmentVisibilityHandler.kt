/*
 * Shows or hides the fragment's backdrop view, and when showing it also dismisses the fragment's
 * popup; a null binding or popup just skips that step.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import android.view.View

internal class FragmentVisibilityHandler(private val fragment: PagerMeetingFragment) : Function1<Boolean, Unit> {

    override fun invoke(shown: Boolean) {
        val binding = fragment.binding
        val containerView = binding?.backdrop?.root
        if (containerView != null) {
            containerView.visibility = if (shown) View.VISIBLE else View.GONE
        }
        if (shown) {
            val window = fragment.popup
            if (window != null) {
                window.dismiss()
            }
        }
    }
}
