/*
 * Drives the attendee screen that asks for an end-to-end encryption key. submitKey launches a
 * coroutine that either flags a key that is too short, or shows progress and asks the config
 * interactor to verify the key. closeEvent merges two config sources. Request errors come from the
 * meeting interactor.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.attendee

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.mapMutable
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor

public class EndToEndAttendeeViewModel(private val configInteractor: IMeetingConfigInteractor, val meetingInteractor: IMeetingInteractor) : ViewModel() {

    /**
     * Holds the latest submission so that the next submitKey call can cancel it.
     */
    private var keySubmitJob: Job? = null

    /**
     * Exposes the meeting interactor's request error events through mapMutable with an identity
     * mapping.
     */
    val requestError: MutableLiveData<Event<Any>> = this.meetingInteractor.getRequestErrorEvent().mapMutable { it }

    val validationState: MutableLiveData<Event<Int>> = MutableLiveData()

    val submitting: MutableLiveData<Boolean> = MutableLiveData(false)

    val invalidKeyError: MutableLiveData<Boolean> = MutableLiveData(false)

    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

    val closeEvent: MediatorLiveData<Event<Boolean>> = MediatorLiveData()

    init {
        // Close once a valid key is present or encryption gets turned off
        closeEvent.addSource(configInteractor.hasValidEndToEndEncryptionKey()) { it: Boolean ->
            if (it) {
                closeEvent.postEvent(true)
            }
        }
        // Each source posts on its own, so if both conditions hold, closeEvent can fire twice.
        closeEvent.addSource(configInteractor.isEndToEndEncryptionEnabled()) { it: Boolean ->
            if (!it) {
                closeEvent.postEvent(true)
            }
        }
    }

    fun submitKey(key: String) {
        // Cancelling first stops an earlier submission that is still running before the new one
        // starts.
        keySubmitJob?.cancel()
        keySubmitJob = viewModelScope.launch {
            // Keys shorter than four characters are rejected here without calling verifyEndToEndEncryptionKey.
            // For example, "abc" sets invalidKeyError, and the submitting and submitEnabled flags
            // stay as they were.
            if (key.length < 4) {
                invalidKeyError.postValue(true)
            } else {
                // The UI shows progress and disables submitting while verification runs.
                submitting.postValue(true)
                submitEnabled.postValue(false)
                configInteractor.verifyEndToEndEncryptionKey(key)
            }
        }
    }
}
