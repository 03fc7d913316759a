/*
 * Holds the state a meeting host screen observes, derived from interactor LiveData: whether the
 * meeting is finished, whether an E2EE key is needed, picture-in-picture and a handset flag.
 * e2eeKeyRequired and pipEnabled feed the screen-mode mediator. isMeetingFinished, combined with
 * the current pipEnabled value, drives a one-shot exit event.
 */
package net.evvotec.anymeeting.meeting.ui.features

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.MeetingScreenModeMediator

class MeetingHostViewModel(
    val configInteractor: IMeetingConfigInteractor,
    val meetingInteractor: IMeetingInteractor
) : ViewModel() {

    val e2eeKeyRequired = configInteractor.getE2eeState().map { it.hasOnlySalt() }

    val pipEnabled = MutableLiveData(false)

    /**
     * Both IDLE and CLOSED count as finished; every other state maps to false.
     */
    val isMeetingFinished = meetingInteractor.getConferenceState()
        .map { it in arrayOf(ConferenceState.IDLE, ConferenceState.CLOSED) }

    val isHandsetOn = meetingInteractor.getErrorState().map { (it as? AudioDevice)?.type == AudioDeviceType.HANDSET }

    val serviceConnectionObserver = ConferenceServiceConnectionObserver()

    val screenModeMediator = MeetingScreenModeMediator(e2eeKeyRequired, pipEnabled)

    val pendingEvent = MutableLiveData<Event<Unit>>()

    // Fires once the meeting ends while picture-in-picture is active
    val pipExitEvent = isMeetingFinished.map {
            // pipEnabled is read only when the conference state emits, so toggling it alone emits
            // nothing. When the meeting is not finished or PiP is off, the value is null and no
            // event is carried.
            if (it && pipEnabled.value == true) {
                Event(Unit)
            } else {
                null
            }
    }

    var fragmentVisible = false

    var meetingStarted = false

    /**
     * Runs the interactor call in viewModelScope, so the caller does not wait for it and the work
     * is tied to this ViewModel's lifetime.
     */
    fun onFragmentVisible(visible: Boolean) {
        viewModelScope.launch {
            meetingInteractor.setMeetingVisible(visible)
        }
    }
}
