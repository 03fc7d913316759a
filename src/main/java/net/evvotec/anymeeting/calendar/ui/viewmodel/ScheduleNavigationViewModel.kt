/*
 * Holds the state of a meeting-scheduling form and turns it into a scheduling request. Form fields
 * live partly in plain properties and partly in LiveData, and the date LiveData feeds the derived
 * dateText and timeText. scheduleMeeting reads the title, date, duration, invitees, description
 * and password settings, builds a NewMeetingInfo, maps it to a request and calls the interactor in
 * viewModelScope. The result is reported through one-shot events. The isScheduling and isFetching
 * flags keep a second request from starting while one is running.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.model.InvitedAttendee
import net.evvotec.anymeeting.calendar.ui.model.NewMeetingInfo
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper
import net.evvotec.anymeeting.calendar.ui.model.mapper.DateMapper
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.common.util.PasswordGenerator
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse

class ScheduleNavigationViewModel(
    private val interactor: IProfileInteractor,
    private val calendarDataMapper: CalendarDataMapper,
    private val dateMapper: DateMapper
) : ViewModel() {
    /**
     * Used as the meeting title when title is left empty.
     */
    var defaultTitle: String = ""
    /**
     * Sent only when isPasswordEnabled is true; if it is empty, the generated password is sent
     * instead.
     */
    var password: String = ""

    var title: String = ""
    var isTitleEdited: Boolean = false
    var isPasswordEnabled = false

    // Set by the attendee picker when the confirmed invitee list differs from the previous one.
    var attendeesChanged = false

    // Set by the schedule form whenever a field is edited.
    var hasChanges = false

    /** Leaving the flow asks first when the form or the invitees were changed. */
    val isConfirmationRequired: Boolean
        get() = hasChanges || attendeesChanged

    val confirmationEvent = MutableLiveData<Event<Boolean>>()
    val dismissEvent = MutableLiveData<Event<Boolean>>()
    val firstNavigationEvent = MutableLiveData<Event<Boolean>>()
    val secondNavigationEvent = MutableLiveData<Event<Boolean>>()
    val alertEvent = MutableLiveData<Event<AlertMessage>>()

    // true means the field is in the error state
    val titleValid = MutableLiveData<Boolean>()
    val passwordValid = MutableLiveData<Boolean>()

    // Start time is rounded up to the next half hour
    val date: MutableLiveData<Calendar> = MutableLiveData(Calendar.getInstance().apply {
        // Adds the minutes needed to reach the next multiple of 30, so 10 becomes 30, 45 becomes
        // the next hour's 00, and an exact 00 becomes 30. Seconds are left unchanged.
        add(Calendar.MINUTE, 30 - get(Calendar.MINUTE) % 30)
    })

    val titleData = MutableLiveData<String>()
    val locationData = MutableLiveData<Any>()

    val meetingsData = MutableLiveData<List<String>>()
    val scheduledEvent = MutableLiveData<Event<Boolean>>()
    val meetingEvent = MutableLiveData<Event<ScheduledMeeting>>()
    val errorEvent = MutableLiveData<Event<Boolean>>()

    val isLoading = MutableLiveData<Boolean>()
    val cancelEvent = MutableLiveData<Any>()

    val description = MutableLiveData<String>()
    val invitedEmails = MutableLiveData<List<String>>()
    val duration = MutableLiveData(30)
    /**
     * Shows the weekday abbreviation, a comma, the month abbreviation and the day, in English
     * whatever the device locale.
     */
    val dateText: MediatorLiveData<String> = date.map { calendar: Calendar ->
        val format: DateFormat = SimpleDateFormat(DATE_PATTERN, Locale.US)
        format.format(calendar.time)
    }
    /**
     * Uses the device's default locale and its short time style.
     */
    val timeText: MediatorLiveData<String> = date.map { calendar: Calendar ->
        DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.time)
    }

    /**
     * Generated once per ViewModel. The value is posted, so it stays null until the main thread
     * delivers it, and scheduleMeeting then falls back to an empty string.
     */
    val generatedPassword = MutableLiveData<String>().apply {
        postValue(PasswordGenerator.generatePassword(true, true, true, false, 10))
    }

    /**
     * Falls back to the current time when no date is set.
     */
    fun selectedTimeMillis(): Long = date.value?.timeInMillis ?: System.currentTimeMillis()

    /**
     * In this class it is only read, as a guard in scheduleMeeting.
     */
    val isFetching = MutableLiveData<Boolean>()
    val isScheduling = MutableLiveData<Boolean>()

    fun scheduleMeeting() {
        // Returns early while a request or a fetch is in progress, so repeated taps send only one
        // request.
        if (isScheduling.valueOrFalse() || isFetching.valueOrFalse()) return
        isScheduling.value = true
        val title = title.ifEmpty { defaultTitle }
        val calendar = date.value

        // Formatted in GMT, so the XXX offset prints as Z. For example, 14:30 local time at UTC+2
        // gives T12:30:00Z. It is empty when no date is set, while the end time below falls back
        // to now.
        val startTime =
            if (calendar != null) {
                val format: DateFormat = SimpleDateFormat(DEFAULT_DATE_PATTERN, Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                format.format(calendar.time)
            } else
                ""

        val endCalendar = Calendar.getInstance()
        endCalendar.time = calendar?.time ?: Date()
        // The end is the start plus the duration, for example 14:30 plus 45 minutes gives 15:15. A
        // null duration counts as 30.
        endCalendar.add(Calendar.MINUTE, duration.value ?: 30)
        val endFormat: DateFormat = SimpleDateFormat(DEFAULT_DATE_PATTERN, Locale.US)
        endFormat.timeZone = TimeZone.getTimeZone("GMT")
        val endTime = endFormat.format(endCalendar.time)

        // The display name is the text before the first "@", so user@host gives "user". An address
        // without "@" is used whole, because split always returns at least one element.
        val guests = invitedEmails.value?.map { email ->
            InvitedAttendee(email, email.split("@").firstOrNull() ?: email)
        } ?: listOf()

        val newMeetingInfo = NewMeetingInfo(
            title = title,
            startTime = startTime,
            endTime = endTime,
            description = description.value ?: "",
            password = if (isPasswordEnabled) password.ifEmpty { generatedPassword.value ?: "" } else "",
            attendees = guests
        )
        val data = newMeetingInfo

        // Only a CalendarException is caught, and it becomes errorEvent. After a success or that
        // failure, loading ends and isScheduling is cleared, so a later call can run again.
        viewModelScope.launch {
            try {
                isLoading.postValue(true)
                val request = CalendarDataMapper.toScheduleMeetingRequest(data)
                val meeting = interactor.scheduleMeeting(request)
                // meetingEvent is posted before scheduledEvent, so the meeting is available before
                // the success signal.
                meetingEvent.postEvent(meeting)
                scheduledEvent.postEvent(true)
            } catch (e: CalendarException) {
                errorEvent.postEvent(true)
            }
            isLoading.postValue(false)
            isScheduling.value = false
        }
    }

    companion object {
        /**
         * ISO 8601 timestamp with a colon-separated offset, used for the request's start and end
         * times.
         */
        const val DEFAULT_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
        const val DATE_PATTERN = "EEE',' MMM d"
    }
}
