/*
 * Loads and exposes one meeting's attendees, filtered by a search query and sorted with
 * attendeeOrder. A caller sets meetingDetails before loadAttendees, which either finishes at once
 * or fetches the full list through the profile interactor while viewState moves through LOADING to
 * SUCCESS or ERROR. The search flags are read only on clearing, to log one analytics event.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.IOException
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.anymeeting.calendar.ui.livedata.MeetingAttendeesMediator
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails
import net.evvotec.anymeeting.calendar.ui.model.ViewState
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.logger.Analytics

class MeetingAttendeesViewModel(
    private val profileInteractor: IProfileInteractor,
    val calendarDataMapper: UiCalendarDataMapper
) : ViewModel() {

    var meetingDetails: MeetingDetails? = null
    var searchTyped = false
    var searchEnabled = false

    override fun onCleared() {
        if (searchEnabled) {
            // A null meetingDetails counts as a future meeting.
            if (meetingDetails?.isHistoryMeeting == true) {
                Analytics.logEvent("Mobile App - Past Meeting Details - Tap Search in Attendees") {
                    putBoolean("is_typed", searchTyped)
                }
            } else {
                Analytics.logEvent("Mobile App - Future Meeting Details - Tap Search in Attendees") {
                    putBoolean("is_typed", searchTyped)
                }
            }
        }
    }

    val attendees = MutableLiveData<List<AttendeeInfo>>()
    val searchQuery = MutableLiveData<String>("")
    val viewState = MutableLiveData(ViewState.GONE)
    val attendeeUpdates = MutableLiveData<Int>()
    /**
     * The mediator combines attendees and searchQuery; each result is re-sorted so hosts lead and
     * nameless callers trail.
     */
    val filteredAttendees = MeetingAttendeesMediator(viewModelScope, attendees, searchQuery).map {
        it.sortedWith(attendeeOrder)
    }
    val errorMessage = MutableLiveData<Event<StringResourceWrapper>>()
    val progressVisible = viewState.map { it == ViewState.LOADING }
    val errorVisible = viewState.map { it == ViewState.ERROR }

    fun loadAttendees() {
        val detailsValue = meetingDetails ?: run {
            viewState.value = ViewState.SUCCESS
            return
        }
        // Skips the fetch when the details already list at least attendeesCount entries, e.g. 5
        // listed against a count of 5; attendees is then left unset here.
        if (detailsValue.attendees.size >= detailsValue.attendeesCount) {
            viewState.value = ViewState.SUCCESS
            return
        }
        // viewModelScope runs on the main thread, so viewState is set directly.
        viewModelScope.launch {
            viewState.value = ViewState.LOADING
            try {
                val list = profileInteractor.updateMeetingDetails(detailsValue)
                attendees.postValue((list as Collection<AttendeeInfo>).toList())
                viewState.value = ViewState.SUCCESS
            } catch (e: IOException) {
                errorMessage.postEvent(StringResourceWrapper(R.string.attendees_fetch_error))
                viewState.value = ViewState.ERROR
            } catch (e: Exception) {
                viewState.value = ViewState.ERROR
            }
        }
    }
}
