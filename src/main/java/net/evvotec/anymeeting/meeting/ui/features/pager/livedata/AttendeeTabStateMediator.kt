/*
 * Combines the selected tab, join requests, attendee list and raised hands into one
 * MeetingTabState for the attendee tab. Each source callback stores a count or flag in a private
 * field and then calls publishState. publishState rebuilds the whole state from all four fields,
 * so the latest value of every source counts, whichever one changed.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.ColorResourceWrapper
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabState

class AttendeeTabStateMediator(
    selectedTab: MutableLiveData<MeetingTabDirection>,
    attendeeJoinRequests: LiveData<out Collection<*>>,
    attendeeList: LiveData<out Collection<*>>,
    raisedHands: LiveData<out List<*>>,
    isAlertEnabled: MutableLiveData<Boolean>
) : MediatorLiveData<MeetingTabState>() {

    private var joinRequestCount = 0
    private var attendeeCount = 0
    private var raisedHandCount = 0
    private var isAttendeeTabSelected = false

    init {
        addSource(selectedTab) { tab ->
            isAttendeeTabSelected = tab == MeetingTabDirection.ATTENDEE
            publishState()
        }
        addSource(attendeeJoinRequests) { requests ->
            joinRequestCount = requests.size
            publishState()
        }
        addSource(attendeeList) { list ->
            attendeeCount = list.size
            publishState()
        }
        addSource(raisedHands) { list ->
            // A first raised hand only updates the tab while alerts are enabled
            val shouldAlert = joinRequestCount <= 0 && raisedHandCount <= 0 && list.any()
            raisedHandCount = list.size
            if (!shouldAlert || isAlertEnabled.valueOrFalse()) {
                publishState()
            }
        }
    }

    private fun publishState() {
        val isAlertActive = joinRequestCount > 0 || raisedHandCount > 0
        // Join requests outrank raised hands, which outrank the attendee count, in both the
        // counter and its color. For example, 2 join requests and 3 raised hands give counter 2 in
        // the notification color, with displayAlert true.
        val counter = when {
            joinRequestCount > 0 -> joinRequestCount
            raisedHandCount > 0 -> raisedHandCount
            else -> attendeeCount
        }
        value = MeetingTabState(
            isSelected = isAttendeeTabSelected,
            isEnabled = true,
            displayAlert = isAlertActive,
            counter = counter,
            counterColor = when {
                joinRequestCount > 0 -> ColorResourceWrapper(R.color.tabActiveNotificationBackgroundColor)
                raisedHandCount > 0 -> ColorResourceWrapper(R.color.tabActiveHandRaiseBackgroundColor)
                else -> ColorResourceWrapper(android.R.color.transparent)
            }
        )
    }

}
