/*
 * A MediatorLiveData that emits EmojiItem events. It listens to the selected attendee and to a
 * stream of reaction events. The attendee source caches that attendee's id and short name in two
 * fields, where the reaction handler can read them. A reaction event is examined only against the
 * most recent attendee selection.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.data.formatShortName
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.addEventsSource
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.extensions.livedata.skipHistory
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.domain.model.conference.EmojiReaction
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem

class EmojiMediator(
    emojiReaction: LiveData<Event<Any>>,
    selectedAttendee: LiveData<AttendeeItem?>,
    attendees: LiveData<Boolean>,
) : MediatorLiveData<Event<EmojiItem>>() {

    /**
     * Both fields become null when no attendee is selected, because they are assigned through safe
     * calls.
     */
    private var attendeeName: String? = null
    private var attendeeId: String? = null

    init {
        addSource(selectedAttendee) { attendee ->
            attendeeId = attendee?.id
            attendeeName = attendee?.name?.formatShortName()
        }

        addEventsSource(emojiReaction.skipHistory()) {
            if (attendeeId != attendeeId@this.attendeeId && attendees.valueOrFalse().not()) {
            }
        }
    }
}
