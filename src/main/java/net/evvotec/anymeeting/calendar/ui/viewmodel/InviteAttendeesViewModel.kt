/*
 * Holds invitee emails, each flagged valid or not, and derives whether any invalid one remains.
 * New emails are validated, appended and announced once through addedEmails.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.calendar.ui.model.AttendeeEmail
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent

class InviteAttendeesViewModel : ViewModel() {

    val attendees = MutableLiveData<MutableList<AttendeeEmail>>(mutableListOf())
    val hasWrongEmails = attendees.map {
        it.any { email -> !email.valid }
    }
    val emailError = MutableLiveData<Event<List<String>>>()
    val addedEmails = MutableLiveData<Event<List<AttendeeEmail>>>()

    fun addAttendees(emails: List<String>) {
        val newAttendees = emails.map {
            val isValid = it.isNotEmpty() && it.matches(Regex("^[a-zA-Z0-9!@#\$%&amp;^_?{|}~():*=,\\\\.\\[ \\]+-]+@[a-zA-Z0-9!@#\$%&amp;^_?{|}~():*=,\\\\.\\[ \\]+-]+\\.[a-zA-Z0-9!@#\$%&amp;^_?{|}~():*=,\\\\.\\[ \\]+-]+\$")) && !it.contains("..") && !it.endsWith(".") && !it.startsWith(".")
            AttendeeEmail(it, isValid)
        }
        val attendeeList = attendees.value?.let { it + newAttendees }

        attendees.value = attendeeList?.toMutableList()

        addedEmails.postEvent(newAttendees)
    }

    fun removeAttendee(index: Int, email: String) {
        val attendeeList = attendees.value ?: mutableListOf()

        // Matching the address as well as the index skips removal when the list has shifted; the
        // value is reassigned either way so observers refresh.
        if (index in attendeeList.indices && attendeeList[index].email == email) {
            attendeeList.removeAt(index)
        }

        attendees.value = attendeeList
    }
}
