package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.content.Context
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting

// Starts the scheduled meeting only if the interactor accepts the currently active meeting.
internal suspend fun endActiveEndStartScheduled(
    model: CalendarFragmentViewModel,
    context: Context,
    meeting: ScheduledMeeting
) {
    // The mediator's value is read once here, so a later change does not affect this decision.
    val activeMeeting = model.activeMeetingMediator.value
    if (model.profileInteractor.endMeeting(activeMeeting)) {
        model.startScheduledMeeting(context, meeting)
    }
}
