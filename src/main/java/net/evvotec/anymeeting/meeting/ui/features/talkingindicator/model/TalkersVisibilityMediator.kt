/*
 * Publishes true only while the fullscreen source reports true and some attendee is talking; each
 * source caches its latest input in a field so either callback can recompute the combined flag.
 */
package net.evvotec.anymeeting.meeting.ui.features.talkingindicator.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.MeetingFullscreenMediator

class TalkersVisibilityMediator(
    mediator: MeetingFullscreenMediator,
    attendees: LiveData<Collection<Attendee>>
) : MediatorLiveData<Boolean>() {

    var isFullscreen: Boolean = false
    var hasTalkers = false

    init {
        addSource(mediator) { isFullscreenValue ->
            isFullscreen = isFullscreenValue
            value = isFullscreen && hasTalkers
        }
        addSource(attendees) { attendees ->
            hasTalkers = attendees.any { it.isTalking }
            value = isFullscreen && hasTalkers
        }
    }
}
