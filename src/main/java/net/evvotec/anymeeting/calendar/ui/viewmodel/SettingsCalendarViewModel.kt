/*
 * Backs the calendar settings screen: it loads the user's calendar connection state, connects or
 * disconnects a calendar, and reports progress and results through LiveData that the screen
 * observes. The user info in registerVisibility and the status in calendarStatus are the shared
 * state, and the two mediators derive their UI state from them. A tap first checks calendarStatus:
 * a connected calendar raises a confirmation dialog, and onDialogConfirmed disconnects only when
 * it receives that dialog's id back as its tag. Failures are routed through handleError, so each
 * failure ends as a snackbar or an alert event.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.calendar.ui.features.settings.model.CalendarRegisterVisibilityMediator
import net.evvotec.anymeeting.calendar.ui.fragment.settings.model.CalendarStateMediator
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.asEvent
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.logger.Analytics

@HiltViewModel
class SettingsCalendarViewModel @Inject constructor(
    private val profileInteractor: IProfileInteractor,
    private val calendarDataMapper: CalendarDataMapper,
    private val uiCalendarDataMapper: UiCalendarDataMapper
): ViewModel() {
    /**
     * Null until updateCalendarInfo or a connect posts a status; a status with a null
     * calendarProvider means no calendar is connected.
     */
    val calendarStatus = MutableLiveData<UserCalendarStatus?>()
    val registerVisibility = MutableLiveData<UserInfo?>()
    val authUrl = MutableLiveData<Event<String>>()
    val registerVisibilityMediator = CalendarRegisterVisibilityMediator(
        userInfo = registerVisibility
    )
    val isLoading = MutableLiveData(false)
    val calendarStateMediator = CalendarStateMediator(
        mapper = uiCalendarDataMapper,
        data = calendarStatus
    )
    val alertMessage = MutableLiveData<Event<AlertMessage>>()
    val connectLoading = MutableLiveData<Boolean>(false)
    val snackbarMessage = MutableLiveData<Event<Int>?>()

    private companion object {
        // Only a CalendarException not of type NO_INTERNET becomes a snackbar. Any other error shows
        // the generic network alert. Posting lets this run from any thread.
        fun handleError(viewModel: SettingsCalendarViewModel, error: Exception) {
            if (error is CalendarException &&
                error.meetingError.type != MeetingError.Type.NO_INTERNET) {
                viewModel.snackbarMessage.postValue(R.string.error_invalid_credentials.asEvent())
                return
            }
            viewModel.alertMessage.postEvent(
                AlertMessage(
                    title = R.string.common_net_error_title,
                    message = R.string.common_net_error_message
                )
            )
        }
    }

    init {
        // Publishes the locally held user info at once. checkSession then replaces it, and
        // runCatching discards a failure so the first value stays.
        registerVisibility.postValue(profileInteractor.getUserInfo())
        viewModelScope.launch {
            runCatching {
                registerVisibility.postValue(profileInteractor.checkSession())
            }
        }
    }

    fun onCalendarClick() {
        // Read synchronously, so a status not yet loaded (null) takes the connect branch.
        if (calendarStatus.value?.calendarProvider != null) {
            // The id must equal the tag handled in onDialogConfirmed, or confirming the dialog
            // does nothing.
            alertMessage.postEvent(
                AlertMessage(
                    id = "dialog_disconnect_calendar",
                    style = 2132082721,
                    title = 2132017758,
                    message = 2132017759,
                    acceptButton = 2132017757,
                    cancelButton = android.R.string.cancel
                )
            )
        } else {
            Analytics.logEvent("Mobile App - Settings - Tap Connect Calendar")
            viewModelScope.launch {
                connectLoading.postValue(true)
                try {
                    // With an impersonate account the calendar is connected directly using the
                    // session's email; otherwise the user is sent to the sign-up URL through a
                    // one-shot event.
                    if (profileInteractor.isImpersonateAccountExist()) {
                        val userInfo = profileInteractor.checkSession()
                        val status = profileInteractor.connectImpersonateAccount(
                            email = userInfo.email
                        )
                        calendarStatus.postValue(status)
                        // A returned status without a provider is still posted but raises no
                        // success message.
                        if (status?.calendarProvider != null) {
                            snackbarMessage.postValue(R.string.calendar_connect_success.asEvent())
                        }
                    } else {
                        val url = profileInteractor.getCalendarSignUpUrl()
                        // A null URL ends the attempt silently, with no error shown.
                        if (url != null) {
                            authUrl.postValue(url.asEvent())
                        }
                    }
                } catch (error: Exception) {
                    handleError(this@SettingsCalendarViewModel, error)
                }
                // Runs after success and after any caught Exception, so the connect spinner is
                // cleared in both cases.
                connectLoading.postValue(false)
            }
        }
    }

    fun onDialogConfirmed(tag: String) {
        when (tag) {
            "dialog_disconnect_calendar" -> {
                Analytics.logEvent("Mobile App - Settings - Tap Disconnect Calendar")
                viewModelScope.launch {
                    isLoading.postValue(true)
                    // The refreshing flag is set before updateState so the mediator recomputes its
                    // state with the refresh shown, and it is cleared the same way afterwards.
                    calendarStateMediator.isRefreshing = true
                    calendarStateMediator.updateState()
                    try {
                        profileInteractor.disconnectCalendar()
                        // An empty status stands for the disconnected state, so the next calendar
                        // tap takes the connect branch.
                        calendarStatus.postValue(UserCalendarStatus())
                        snackbarMessage.postValue(R.string.calendar_disconnect_success.asEvent())
                    } catch (error: CalendarException) {
                        handleError(this@SettingsCalendarViewModel, error)
                    }
                    calendarStateMediator.isRefreshing = false
                    calendarStateMediator.updateState()
                    isLoading.postValue(false)
                }
            }
        }
    }

    fun updateCalendarInfo() {
        viewModelScope.launch {
            // The full loading indicator shows only when no status has been loaded yet; a refresh
            // over an existing status keeps isLoading false.
            isLoading.postValue(calendarStatus.value == null)
            val status = profileInteractor.getUserCalendarStatus()
            calendarStatus.postValue(status)
            isLoading.postValue(false)
        }
    }
}
