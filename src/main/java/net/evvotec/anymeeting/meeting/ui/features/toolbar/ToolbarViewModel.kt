/*
 * Exposes the toolbar's state as LiveData drawn from the meeting config and meeting interactors,
 * and combines it into an option list and a grid-mode icon state through mediators. Recording and
 * lock toggles run on the IO dispatcher within the view model's scope, so they are cancelled when
 * the view model is cleared.
 */
package net.evvotec.anymeeting.meeting.ui.features.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.LockEnableMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.MeetingOptionsMediator
import net.evvotec.anymeeting.meeting.ui.features.toolbar.model.MeetingGridModeIconStateMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

internal class ToolbarViewModel(
    val meetingConfigInteractor: IMeetingConfigInteractor,
    interactor: IMeetingInteractor,
    val conferenceDataMapper: ConferenceDataMapper
) : ViewModel() {

    val videoMode = meetingConfigInteractor.getVideoMode()
    val conferenceState = interactor.getWaitingState()

    val isOptionsOpen = MutableLiveData(false)

    private val endToEndEncryptionEnabled = meetingConfigInteractor.isEndToEndEncryptionEnabled()

    val isHostState: LiveData<Boolean> = meetingConfigInteractor.getCameraState()
    /**
     * A null lock state from the interactor maps to false, so observers only see true or false.
     */
    val isMeetingLocked: LiveData<Boolean> = meetingConfigInteractor.getMeetingLocked().map { it == true }
    val recordingState = MutableLiveData<Event<Boolean>>()
    val lockEnableMediator = LockEnableMediator(isMeetingLocked, isHostState)

    val meetingStatus = MutableLiveData<Event<AlertMessage>>()
    /**
     * The grid-mode flag is seeded from the interactor's isPreviewMirrored value and then feeds
     * the icon mediator as its driving-mode input.
     */
    val isGridModeEnabled = MutableLiveData(meetingConfigInteractor.isPreviewMirrored())
    val gridModeIconStateMediator = MeetingGridModeIconStateMediator(videoMode, isGridModeEnabled)

    val meetingOptions: LiveData<IntArray> = MeetingOptionsMediator(
        viewModelScope,
        isHostState,
        conferenceState.map { it == true },
        meetingConfigInteractor.getIsHost(),
        isMeetingLocked,
        lockEnableMediator,
        endToEndEncryptionEnabled,
        isOptionsOpen,
        interactor.getPrimaryScreenShareData(),
        interactor.getNotificationState()
    ).distinctUntilChanged()

    fun toggleRecording() {
        viewModelScope.launch(Dispatchers.IO) {
            meetingConfigInteractor.toggleRecording()
        }
    }

    fun toggleMeetingLock() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required because this coroutine runs on the IO dispatcher, where
            // setValue would throw.
            lockEnableMediator.postValue(false)
            // The new state is the inverse of the current cached value, with an unset value
            // treated as unlocked, so the first toggle requests locking.
            meetingConfigInteractor.setMeetingLocked((isMeetingLocked.value ?: false).not())
        }
    }
}
