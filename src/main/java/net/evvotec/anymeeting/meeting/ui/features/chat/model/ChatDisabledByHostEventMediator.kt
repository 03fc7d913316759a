/*
 * Turns the chat-enabled flag into one-shot string events, posting the disabled-by-host message
 * each time the source emits false.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.R

class ChatDisabledByHostEventMediator(
    isChatEnabled: MediatorLiveData<Boolean>
) : MediatorLiveData<Event<StringWrapper>>() {

    init {
        addSource(isChatEnabled) {
            // Comparing with false skips both true and a null value, so only an explicit false
            // posts an event.
            if (it == false) {
                val string = StringResourceWrapper(R.string.chat_disabled_by_host)
                postEvent(string)
            }
        }
    }
}
