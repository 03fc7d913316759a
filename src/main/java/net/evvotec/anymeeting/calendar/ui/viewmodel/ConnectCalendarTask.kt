/*
 * Starts connecting the user's calendar while isConfirmingSignUp is raised. If profileInteractor
 * reports an impersonate account, that account is connected with the current userEmail and the
 * returned sync status is published. Otherwise a sign-up URL is fetched and posted on
 * meetingOpenedEvent. A CalendarException becomes either a no-internet alert or a generic error
 * dialog.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.asEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

internal suspend fun CalendarFragmentViewModel.connectCalendarTask() {
    isConfirmingSignUp.postValue(true)
    try {
        val logoutSuccess = profileInteractor.isImpersonateAccountExist()
        if (logoutSuccess) {
            // Nothing happens when userEmail has no value yet or the connect call returns null.
            userEmail.value?.let { email ->
                profileInteractor.connectImpersonateAccount(email)?.let {
                    syncStatusData.postValue(it)
                    if (it.calendarProvider != null) selectedMeetingData.postEvent(StringResourceWrapper(R.string.alert_calendar_sync_success))
                }
            }
        } else {
            profileInteractor.getCalendarSignUpUrl()?.let { url ->
                meetingOpenedEvent.postEvent(url)
            }
        }
    } catch (exception: CalendarException) {
        // No-internet errors go to selectedMeetingData as a string alert; every other error type
        // goes to loadingStatusData as a titled AlertMessage.
        if (exception.meetingError.type === MeetingError.Type.NO_INTERNET) {
            selectedMeetingData.postValue(StringResourceWrapper(R.string.alert_no_internet_connection).asEvent())
        } else {
            loadingStatusData.postEvent(
                AlertMessage(
                    title = R.string.generic_error_title,
                    message = R.string.generic_error_message
                )
            )
        }
    }
    // Cleared on the normal path and after a caught CalendarException; other exceptions skip this
    // line.
    isConfirmingSignUp.postValue(false)
}
