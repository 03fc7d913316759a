/*
 * Reacts to one of two LiveData streams, chosen by type, and writes to the shared
 * JoinRequestsObserver. Type 0 passes meeting error events to meetingJoinFailedUseCase, and any
 * other type tracks the pending join request flag.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import androidx.lifecycle.Observer
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

class JoinRequestsCallbackObserver(
    private val observer: JoinRequestsObserver,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Meeting error events
                @Suppress("UNCHECKED_CAST")
                val event = value as Event<MeetingError>?
                event?.handleContentIfNotHandled { observer.meetingJoinFailedUseCase(this) }
            }
            else -> {
                // Pending join request flag
                val pending = value as Boolean
                val state = observer.conferenceStateLiveData.value
                val active = state == ConferenceState.CONNECTING || state == ConferenceState.CONNECTED
                // This only fires when the stored flag changes from true to false while connecting
                // or connected. For example, stored true, new false and state CONNECTED shows the
                // summary notification. The flag is stored afterwards, so the next value is
                // compared with this one.
                if (observer.joinRequestPending && !pending && active) {
                    observer.notificationMapper.showGroupSummaryNotification(true)
                }
                observer.joinRequestPending = pending
            }
        }
    }
}
