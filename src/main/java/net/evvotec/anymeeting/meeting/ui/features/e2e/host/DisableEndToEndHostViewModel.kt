/*
 * Holds the state for the dialog that turns end-to-end encryption off. It exposes the key and the
 * enabled flag from the config interactor, plus events the dialog posts to for copy and share, and
 * a flag set when disabling begins.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.mapMutable
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor

class DisableEndToEndHostViewModel(
    private val meetingConfigInteractor: IMeetingConfigInteractor,
    private val meetingInteractor: IMeetingInteractor
) : ViewModel() {

    /**
     * Re-exposes the meeting interactor's request error event as mutable live data, passing each
     * value through unchanged.
     */
    val requestError = meetingInteractor.getRequestErrorEvent().mapMutable { it }
    val events = MutableLiveData<Event<Int>>()
    val isDisabling = MutableLiveData(false)
    val shareEvent = MutableLiveData<Event<String?>>()
    val copyEvent = MutableLiveData<Event<String?>>()

    val encryptionKey = meetingConfigInteractor.getEndToEndEncryptionKey()
    val isEndToEndEncryptionEnabled = meetingConfigInteractor.isEndToEndEncryptionEnabled()

    fun disableE2EE() {
        // The flag is posted before the coroutine starts and is not reset in this class, so it
        // stays true after the call returns.
        isDisabling.postValue(true)
        viewModelScope.launch {
            meetingConfigInteractor.disableEndToEndEncryption()
        }
    }
}
