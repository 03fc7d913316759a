/*
 * Turns two one-shot event streams into alert events. A muted-with-echo event, or a request error
 * of type USER_ACTION_FAILED, each emits an AlertMessage built from fixed numeric ids.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class UserEventAlertMediator(
    mapper: ConferenceDataMapper,
    mutedWithEchoEvent: LiveData<Event<Boolean>>,
    requestErrorEvents: LiveData<Event<RequestError>>
) : MediatorLiveData<Event<AlertMessage>>() {
    init {
        addSource(mutedWithEchoEvent) { event ->
            event.getContentIfNotHandled()?.let {
                setEvent(AlertMessage(null, null, 2132017795, 2132017796, null, 2132018644))
            }
        }
        addSource(requestErrorEvents) { error ->
            error.handleContentIfNotHandled {
                // Returns true only after posting the alert for USER_ACTION_FAILED; every other
                // error type returns false to handleContentIfNotHandled.
                if (error.content?.type === RequestError.Type.USER_ACTION_FAILED) {
                    setEvent(AlertMessage(null, null, 2132018280, 2132018281, null, 2132018644))
                    return@handleContentIfNotHandled true
                }
                return@handleContentIfNotHandled false
            }
        }
    }
}
