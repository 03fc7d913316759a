/*
 * Filters the attendee list by the search query on a coroutine in the given scope. The filter
 * reruns whenever either the list or the query changes. Each run cancels any previous job before
 * launching a new one. Results are posted, so observers get them later on the main thread.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo

internal class MeetingAttendeesMediator(
    private val scope: CoroutineScope,
    private val attendees: MutableLiveData<List<AttendeeInfo>>,
    private val searchQuery: MutableLiveData<String>
) : MediatorLiveData<List<AttendeeInfo>>() {

    private var updateJob: Job? = null

    private fun updateAttendees() {
        updateJob?.cancel()
        updateJob = scope.launch {
            // A null or blank query shows every attendee.
            val searchQuery = searchQuery.value ?: ""
            val attendees = attendees.value ?: emptyList()
            if (searchQuery.isBlank()) {
                // toList posts a new list instead of the source list itself.
                postValue(attendees.toList())
            } else {
                postValue(attendees.filter {
                    // Case-insensitive substring match on name or email. For example, "ann"
                    // matches the email "ANNA@x". Attendees whose name and email are both null
                    // never match.
                    it.name?.contains(searchQuery, true) == true
                            || it.email?.contains(searchQuery, true) == true
                })
            }
        }
    }

    init {
        addSource(attendees) {
            updateAttendees()
        }
        addSource(searchQuery) {
            updateAttendees()
        }
    }
}
