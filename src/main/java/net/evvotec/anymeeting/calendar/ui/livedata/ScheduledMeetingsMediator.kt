/*
 * Builds the displayed list of scheduled meetings from the meetings property, a query, the current
 * user and the loading meeting data. When any of the three sources emits, filterAndPost reads all
 * three current values, filters the meetings and rebuilds each one with computed display fields.
 * Assigning meetings alone posts nothing. Results go out through postValue, so rapid calls may be
 * merged into the last one.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingService
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData

class ScheduledMeetingsMediator(
    val mapper: CalendarDataMapper,
    val queryLiveData: MutableLiveData<String?>,
    val userLiveData: MutableLiveData<UserInfo?>,
    val loadingLiveData: MediatorLiveData<LoadingMeetingData?>
) : MediatorLiveData<List<ScheduledMeeting>>() {
    var meetings = emptyList<ScheduledMeeting>()

    init {
        addSource(queryLiveData) { filterAndPost() }
        addSource(userLiveData) { filterAndPost() }
        addSource(loadingLiveData) { filterAndPost() }
    }

    fun filterAndPost() {
        val user = userLiveData.value
        val query = queryLiveData.value
        val data = loadingLiveData.value
        postValue(
            meetings.filter {
                // A meeting whose code equals the query is dropped, while a null code is kept; for
                // example, the query "abc" removes the meeting with code "abc". Phone calls are
                // kept only when the user is the organizer.
                it.meetingCode?.equals(query) != true
                        && (!it.isPhoneCall || it.isOrganizer)
            }.map {
                // The meeting's own organizer name comes first, and the current user's name is
                // used only for meetings the user organizes.
                val organizerName = when {
                    it.organizerName != null -> it.organizerName
                    it.isOrganizer && user != null -> user.name
                    else -> null
                }
                // This is true when the meeting matches the loading data by code or by external
                // event id. With no loading data, both checks give false.
                val isHostedByMe =
                    it.meetingCode?.equals(data?.meetingIdentifier) == true
                            || it.externalEventId?.equals(data?.externalEventId) == true
                // 900000 ms: starts in less than 15 minutes
                val isLarge = it.isStarted && it.isOrganizer
                        || it.startTime - System.currentTimeMillis() < 900000L
                // canBeStarted is true for a started meeting that the user organizes, or for any
                // meeting that starts within the window; a meeting already past its start gives a
                // negative difference, so it also passes.
                ScheduledMeeting(
                    meetingTitle = it.meetingTitle ?: StringResourceWrapper(R.string.quick_meeting),
                    startTime = it.startTime,
                    duration = it.duration,
                    organizerName = organizerName,
                    isOrganizer = it.isOrganizer,
                    isStarted = it.isStarted,
                    canBeStarted = isLarge,
                    isLoading = isHostedByMe,
                    // services are picked by the position of the external meeting type
                    meetingService = it.externalMeetingType?.let { type ->
                        when (type.ordinal) {
                            // Ordinals 6 and 11 map to the same service. A null type gives a null
                            // service, and any ordinal above 11 throws.
                            0 -> MeetingService(2132018128, 2131232205)
                            1 -> MeetingService(2132018116, 2131231789)
                            2 -> MeetingService(2132018127, 2131232190)
                            3 -> MeetingService(2132018124, 2131231791)
                            4 -> MeetingService(2132018102, 2131231376)
                            5 -> MeetingService(2132018115, 2131231700)
                            6, 11 -> MeetingService(2132018122, 2131231894)
                            7 -> MeetingService(2132018100, 2131231787)
                            8 -> MeetingService(2132018125, 2131231792)
                            9 -> MeetingService(2132018121, 2131231790)
                            10 -> MeetingService(2132018101, 2131231788)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    },
                    isPhoneCall = it.isPhoneCall,
                    meetingUrl = it.meetingUrl,
                    externalEmail = it.externalEmail,
                    externalMeetingType = it.externalMeetingType,
                    meetingCode = it.meetingCode,
                    meetingPassword = it.meetingPassword,
                    externalEventId = it.externalEventId,
                    shortcut = it.shortcut,
                    attendees = it.attendees
                )
            })
    }
}
