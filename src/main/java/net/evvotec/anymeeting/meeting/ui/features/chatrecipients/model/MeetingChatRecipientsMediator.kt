/*
 * Builds the list of attendee items whose names match a search query and publishes it as LiveData.
 * Each attendee update rebuilds the cached items from attendees who support private chat and are
 * not the current user. Each debounced search update replaces the stored query. Both paths then
 * re-run the name filter and post the result.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.debounce
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class MeetingChatRecipientsMediator(
    mapper: ConferenceDataMapper,
    allAttendees: LiveData<Collection<Attendee>>,
    searchData: MutableLiveData<String>
) : MediatorLiveData<List<AttendeeItem>>() {

    /**
     * Starts empty, and contains("") is true, so every item passes until a query arrives.
     */
    private var searchText = ""
    private var items = listOf<AttendeeItem>()

    init {
        addSource(allAttendees) { attendees ->
            val host = attendees.firstOrNull { it.isCurrentUser }
            val hostUuid = host?.attendantId
            val filteredAttendees = attendees.filter {
                // The id check also drops any other entry that shares the current user's
                // attendantId, not just the current user's own row.
                it.supportsPrivateChat && !it.isCurrentUser && it.attendantId != hostUuid
            }
            // distinctBy keeps the first attendee for each attendantId, and attendees the mapper
            // returns null for are dropped.
            items = filteredAttendees.distinctBy { it.attendantId }.mapNotNull { mapper.toAttendeeItem(it) }
            applyFilter()
        }
        addSource(searchData.debounce(200L)) { searchText ->
            this.searchText = searchText
            applyFilter()
        }
    }

    private fun applyFilter() {
        // postValue hands the value over asynchronously, so the result of two quick updates may be
        // merged into one emission.
        postValue(items.filter {
            it.name.contains(searchText, ignoreCase = true)
        })
    }
}
