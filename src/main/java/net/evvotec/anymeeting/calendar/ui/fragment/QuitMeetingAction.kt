/*
 * Cancels the view model's pending start job, if any, then asks the current service, if present,
 * to quit the meeting.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import net.evvotec.anymeeting.calendar.ui.viewmodel.CalendarFragmentViewModel

internal class QuitMeetingAction(private val viewModel: CalendarFragmentViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startJob?.cancel()
        viewModel.serviceObserver.service.value?.quitMeeting(false)
    }
}
