/*
 * Completes calendar sign-up from a redirect URI and reports the outcome as an alert event. When
 * both the state and code query parameters are present, they go to profileInteractor for
 * confirmation. Success is then judged only by whether the fetched calendar status names a
 * provider. A CalendarException from either call yields the failure alert.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.net.Uri
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

internal suspend fun CalendarFragmentViewModel.confirmCalendarSignUpTask(uri: Uri?) {
    try {
        if (uri != null) {
            val state = uri.getQueryParameter("state")
            val code = uri.getQueryParameter("code")
            // A missing state or code skips confirmation, but the status check below still runs.
            val confirmSignUp = if (state != null && code != null) {
                CalendarConfirmSignUp(state, code)
            } else null
            if (confirmSignUp != null) {
                profileInteractor.confirmCalendarSignUp(confirmSignUp)
            }
        }
        val calendarSyncStatus = profileInteractor.getUserCalendarStatus()
        if (calendarSyncStatus?.calendarProvider != null) {
            reloadData()
            selectedMeetingData.postEvent(StringResourceWrapper(R.string.alert_calendar_sync_success))
        } else {
            selectedMeetingData.postEvent(StringResourceWrapper(R.string.alert_calendar_sync_fail))
        }
    }
    catch (e: CalendarException) {
        selectedMeetingData.postEvent(StringResourceWrapper(R.string.alert_calendar_sync_fail))
    }
    // Runs after both the normal path and a caught CalendarException; any other exception
    // propagates and leaves the flag as it was.
    isConfirmingSignUp.postValue(false)
}
