/*
 * Starts a meeting through the view model and does nothing when the fragment has no context.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

internal class StartMeetingAction(private val fragment: CalendarFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        fragment.viewModel.startMeeting(context, null, null)
    }
}
