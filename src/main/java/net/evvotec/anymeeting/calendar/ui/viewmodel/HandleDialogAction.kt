package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

// Looks up the scheduled meeting for the dialog's join data and, if found,
// launches endActiveEndStartScheduled on the model's scope.
internal suspend fun handleDialogAction(
    bundle: Bundle,
    model: CalendarFragmentViewModel,
    context: Context
) {
    // A missing or wrong-typed argument ends the call silently.
    val joinData = bundle.getSerializable("join_data_arg") as? MeetingJoinData ?: return
    val scheduledMeeting = model.profileInteractor.updateProfile(joinData.meetingIdentifier, joinData.externalEventId)
    scheduledMeeting?.also {
        // Launched, not awaited: this returns before starting finishes, and the work lives as long
        // as the model's scope.
        model.viewModelScope.launch {
            endActiveEndStartScheduled(model, context, it)
        }
    }
}
