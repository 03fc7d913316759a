/*
 * Picks chat-related notifications out of a stream of notification event lists and republishes
 * their string payload as single string events, passing over every other notification type.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification

class ChatNotificationsEventMediator(
    notificationEvents: LiveData<List<Event<MeetingNotification>>>
) : MediatorLiveData<Event<StringWrapper>>() {

    init {
        addSource(notificationEvents) {
            for (event in it) {
                // Inside the block, type and data belong to the notification, and the block's
                // Boolean result is true for the two chat types and false for the rest.
                event.handleContentIfNotHandled {
                    when (type) {
                        MeetingNotification.Type.PRIVATE_CHAT_MESSAGE_ERROR,
                        MeetingNotification.Type.SECURITY_RESTRICTIONS -> {
                            (data as? StringWrapper)?.let { string ->
                                value = Event(string)
                            }
                            // True is returned for these types even when data is not a
                            // StringWrapper and so nothing is posted.
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }
}
