/*
 * Drives the enable dialog through DialogState: INFO, then ENTER_KEY, then SUCCESS.
 * onActionClicked advances or acts according to the current state. The init block watches the
 * config interactor's enabled flag, either moving to SUCCESS or asking the dialog to dismiss. Key
 * verification runs in a coroutine whose job is kept, so a repeated Apply cancels the earlier
 * attempt.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.mapMutable
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.logger.Analytics

class EnableEndToEndHostViewModel(
    private val meetingConfigInteractor: IMeetingConfigInteractor,
    private val meetingInteractor: IMeetingInteractor
) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val requestError = (meetingInteractor.getRequestErrorEvent() as LiveData<Event<RequestError>>).mapMutable { it }
    val enableEvent = MutableLiveData<Event<Int>>()
    val dismissEvent = MutableLiveData<Event<Boolean>>()
    val dialogState = MediatorLiveData<DialogState>()
    val keyTooShort = MutableLiveData(false)
    val title = MutableLiveData(StringResourceWrapper(R.string.enable_end_to_end_host_dialog_title))
    val isApplyEnabled = MutableLiveData(true)
    val isComplete = MutableLiveData(false)
    val shareKeyEvent = MutableLiveData<Event<String?>>()
    val copyEvent = MutableLiveData<Event<String?>>()
    private var enableJob: Job? = null

    init {
        // When encryption turns on with a valid key, the dialog shows SUCCESS and isComplete is
        // cleared; turning on without a valid key dismisses the dialog. Turning off dismisses only
        // if SUCCESS was already shown.
        dialogState.addSource(meetingConfigInteractor.isEndToEndEncryptionEnabled()) {
            if (it) {
                // Reads the validity flag's current value without observing it, so only a change
                // in the enabled flag re-runs this check.
                if (meetingConfigInteractor.hasValidEndToEndEncryptionKey().value == true) {
                    dialogState.postValue(DialogState.SUCCESS)
                    isComplete.postValue(false)
                } else {
                    dismissEvent.postEvent(true)
                }
            } else {
                if (dialogState.value == DialogState.SUCCESS) {
                    dismissEvent.postEvent(true)
                }
            }
        }
        // Starts the dialog at INFO. onActionClicked also treats a null state as INFO, which
        // covers the time before this posted value lands.
        dialogState.postValue(DialogState.INFO)
    }

    fun onActionClicked(key: String) {
        when (dialogState.value ?: DialogState.INFO) {
            DialogState.INFO -> {
                dialogState.postValue(DialogState.ENTER_KEY)
                Analytics.logEvent("Mobile App - End-to-end encryption - Tap Enable on E2EE Modal Enable Info")
            }
            DialogState.ENTER_KEY -> {
                // Cancels any verification still running, so only the latest key is applied.
                enableJob?.cancel()
                enableJob = viewModelScope.launch {
                    // Keys shorter than four characters are rejected
                    if (key.length < 4) {
                        keyTooShort.postValue(true)
                    } else {
                        // Apply is turned off before verifying and is not turned back on here.
                        // isComplete is set only after verifyEndToEndEncryptionKey returns.
                        isApplyEnabled.postValue(false)
                        meetingConfigInteractor.verifyEndToEndEncryptionKey(key)
                        isComplete.postValue(true)
                    }
                }
                Analytics.logEvent("Mobile App - End-to-end encryption - Tap Apply on E2EE Modal Create Key")
            }
            DialogState.SUCCESS -> {
                // In SUCCESS the same action button shares the passed key instead of verifying it.
                shareKeyEvent.postEvent(key)
                Analytics.logEvent("Mobile App - End-to-end encryption - Tap Share on E2EE Modal Enabled")
            }
        }
    }

    // Copies the confirmed key shown in the dialog.
    fun onCopyKeyClicked(key: String) {
        copyEvent.postEvent(key)
    }
}
