package net.evvotec.anymeeting.join.ui.navigation.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

/**
 * Listens to the connecting states seen while joining a meeting and combines them
 * into one flag telling whether the loader should be displayed.
 *
 * @param loadingState Joining state.
 * @param conferenceState Current meeting state. The [ConferenceState.CONNECTING] state
 * counts as connecting.
 * @param errorMessage Error message set during joining. A non null value counts as connecting.
 */
class MeetingConnectingMediator(
    private val loadingState: MutableLiveData<Boolean>,
    private val conferenceState: MediatorLiveData<ConferenceState>,
    private val errorMessage: MediatorLiveData<String>
) : MediatorLiveData<Boolean>() {

    /**
     * Every source recomputes the flag from all three current values, so the order of updates
     * never matters. Sources are observed only while this mediator has active observers.
     */
    init {
        addSource(loadingState) { updateConnectingState() }
        addSource(conferenceState) { updateConnectingState() }
        addSource(errorMessage) { updateConnectingState() }
    }

    /**
     * Any one condition is enough to show the loader: joining in progress, a non-null error
     * message, or a CONNECTING conference.
     */
    private fun MeetingConnectingMediator.updateConnectingState() {
        value = loadingState.valueOrFalse() ||
            errorMessage.value != null ||
            conferenceState.value == ConferenceState.CONNECTING
    }
}
