/*
 * Resets the view model's attendee tab state each time it is invoked.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

internal class AttendeeTabResetAction(private val viewModel: PagerMeetingViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.attendeeTabState.reset()
    }
}
