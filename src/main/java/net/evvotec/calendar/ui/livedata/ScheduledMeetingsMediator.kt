/*
 * Turns the domain meetings held in meetings into UI rows, rebuilding whenever the active code,
 * selected code or user info emits. Each rebuild reads all three sources' current values, drops
 * the selected and hidden meetings, and posts the mapped list.
 */
package net.evvotec.calendar.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.serverdata.ringscape.R
import net.evvotec.calendar.domain.model.auth.UserInfo
import net.evvotec.calendar.ui.model.ScheduledMeetingData
import net.evvotec.calendar.ui.model.mapper.ConferenceDataMapper

class ScheduledMeetingsMediator(
    private val conferenceDataMapper: ConferenceDataMapper,
    private val activeMeetingCode: LiveData<String>,
    private val selectedMeetingCode: LiveData<String>,
    private val userInfo: LiveData<UserInfo>
) : MediatorLiveData<List<ScheduledMeetingData>>() {

    /**
     * Assigning this does not republish; the list is rebuilt only on the next emission from one of
     * the three sources.
     */
    var meetings: List<net.evvotec.calendar.domain.model.conference.ScheduledMeetingData> = emptyList()

    init {
        addSource(activeMeetingCode) {
            updateMeetings()
        }
        addSource(selectedMeetingCode) {
            updateMeetings()
        }
        addSource(userInfo) {
            updateMeetings()
        }
    }

    private fun updateMeetings() {
        // All three values are read fresh, so a rebuild triggered by one source still uses the
        // others' latest values.
        val currentUser = userInfo.value
        val activeCode = activeMeetingCode.value
        val selectedCode = selectedMeetingCode.value
        postValue(
            meetings.mapNotNull { meeting ->
                val isSelected = meeting.meetingCode != null && meeting.meetingCode == selectedCode
                // Private meetings are listed only for their organizer
                if (isSelected || (meeting.isPrivate && !meeting.isOrganized)) {
                    // The selected meeting is dropped here; a null meeting code never counts as
                    // selected.
                    null
                } else {
                    // The user's own name stands in for a missing organizer of meetings they organized
                    val organizer = if (meeting.isOrganized) {
                        meeting.organizer ?: currentUser?.displayName
                    } else {
                        // For meetings the user didn't organize, a missing organizer stays null.
                        meeting.organizer
                    }
                    // Null codes never count as active. For canJoin: a start 10 minutes away gives
                    // 600000 < 900000 and can join, 20 minutes gives 1200000 and cannot, and a
                    // started meeting's negative gap always can.
                    val isActive = meeting.meetingCode != null && meeting.meetingCode == activeCode
                    // Joinable when active or less than 15 minutes before the start
                    val canJoin = isActive || meeting.startTime - System.currentTimeMillis() < 900000L
                    // A null or empty title falls back to the untitled-meeting string.
                    val title = meeting.title?.takeIf { it.isNotEmpty() }
                        ?: conferenceDataMapper.resources.getString(R.string.home_calendar_untitled_meeting)
                    ScheduledMeetingData(
                        isActive,
                        canJoin,
                        title,
                        meeting.startTime,
                        meeting.endTime,
                        organizer,
                        meeting.isOrganized,
                        meeting.isPrivate,
                        meeting.externalMeetingType,
                        meeting.externalEmail,
                        meeting.externalEventId,
                        meeting.meetingCode,
                        meeting.joinUrl,
                        meeting.dialInNumber,
                        meeting.accessCode,
                        meeting.location
                    )
                }
            }
        )
    }
}
