/*
 * Folds the waiting flag, the waiting-room message and meeting error events into one
 * JoinRequestState, updated by copying the current value whenever any source emits.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.JoinRequestState
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.NotificationEventsMediator

class JoinRequestStateMediator(
    isWaitingForJoin: LiveData<Boolean>,
    messageToWaitingRoom: LiveData<String>,
    data: MutableLiveData<Event<MeetingError>>,
    mediator: NotificationEventsMediator
): MediatorLiveData<JoinRequestState>() {

  /**
   * Only these error types turn the state into declined; any other error event is left unhandled
   * here.
   */
  private val allowedErrorTypes = listOf(MeetingError.Type.LOCKED_AND_DECLINED)

  init {
    // Seeds a non-null value so that each source's value?.copy call always has a state to copy.
    value = JoinRequestState(null, false, false)

    addSource(isWaitingForJoin) { isWaiting ->
      value = value?.copy(isWaiting = isWaiting)
    }
    addSource(data) { event ->
      if (event?.content?.type in allowedErrorTypes) {
        // A decline forces isWaiting to false even if the waiting source still holds true, until
        // that source emits again.
        value = value?.copy(isWaiting = false, isRequestDeclined = true)
        event?.handled = true
      }
    }

    addSource(messageToWaitingRoom) { message ->
      value = value?.copy(message = message)
    }

    // Waiting-room messages are shown through this state, so their notifications are marked as handled
    addSource(mediator) { events ->
      events.forEach { event ->
        if (event.content.type == MeetingNotification.Type.MESSAGE_TO_WAITING_ROOM) event.handled = true
      }
    }
  }
}
