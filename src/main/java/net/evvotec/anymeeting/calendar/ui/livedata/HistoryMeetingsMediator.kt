/*
 * Rebuilds the history list for display from the meetings property, filling a default title and,
 * for meetings the user organizes, falling back to the current user's name when no organizer name
 * is set. It recomputes whenever user info changes. Assigning meetings does not trigger anything,
 * so callers must call updateMeetings afterwards. Results are delivered through postValue, so they
 * reach observers later on the main thread.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

class HistoryMeetingsMediator(
    private val mapper: CalendarDataMapper,
    private val userInfo: MutableLiveData<UserInfo?>
) : MediatorLiveData<List<HistoryMeeting>>() {

    /**
     * Raw input list; assigning it has no effect until updateMeetings runs.
     */
    var meetings: List<HistoryMeeting> = emptyList()

    init {
        addSource(userInfo) {
            updateMeetings()
        }
    }

    fun updateMeetings() {
        val meetings = meetings
        val userInfo = userInfo.value

        // postValue may be called from any thread; if several posts happen before the main thread
        // handles them, only the last is delivered.
        postValue(meetings.map { item ->
            val isOrganizer = item.isOrganizer
            // for own calendar meetings need to override organizer name if it's empty
            val organizerName = if (isOrganizer) {
                // Example: an organizer item with a null organizer name and user name "N" gets
                // "N"; a non-organizer item keeps null.
                item.organizerName ?: userInfo?.name
            } else {
                item.organizerName
            }
            // A fresh item is built for every entry, copying every field except the title and
            // organizer name, which may be substituted.
            HistoryMeeting(
                meetingTitle = item.meetingTitle
                    ?: StringResourceWrapper(R.string.conference_title_default),
                isOrganizer = isOrganizer,
                organizerName = organizerName,
                startTime = item.startTime,
                duration = item.duration,
                accessCode = item.accessCode,
                isHost = item.isHost,
                hostName = item.hostName,
                hostEmail = item.hostEmail,
                participantsCount = item.participantsCount,
                hasNotes = item.hasNotes,
                hasMessages = item.hasMessages,
                hasVirtualAssist = item.hasVirtualAssist,
                hasRecording = item.hasRecording
            )
        })
    }
}
