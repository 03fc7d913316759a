/*
 * Turns meeting interactor streams into LiveData for a picture-in-picture screen. Outgoing video
 * data is deduplicated and then mapped to VideoData. Incoming video comes from
 * PipVideoInDataMediator, and its one value drives the name, visibility, presence and mic-muted
 * streams. PipParamsMediator combines config with the notification-state source.
 * onScreenShareIdChanged sends the chosen screen share back to the config interactor and sets
 * which feed is paused.
 */
package net.evvotec.anymeeting.meeting.ui.features.pip

import am.webrtc.EglBase
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.switchMap
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.features.pip.livedata.PipParamsMediator
import net.evvotec.anymeeting.meeting.ui.features.pip.livedata.PipVideoInDataMediator
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class PipViewModel(
    interactor: IMeetingInteractor,
    val configInteractor: IMeetingConfigInteractor,
    mapper: ConferenceDataMapper,
    val eglBase: EglBase,
) : ViewModel() {
    /**
     * distinctUntilChanged stops repeated equal values from being mapped to VideoData again
     * downstream.
     */
    private val permissionState = interactor.getVideoOutData().distinctUntilChanged()

    val meetingParamsSource = interactor.getNotificationState()

    val paramsMediator = PipParamsMediator(
        configInteractor,
        meetingParamsSource,
        mapper
    )

    /**
     * Takes the first element of the list, or null when the list is empty.
     */
    val screenVideoId: LiveData<Long?> = interactor.getVolumeLevelState().map {
        it.firstOrNull()
    }

    val videoOutData: LiveData<VideoData?> = permissionState.map(mapper::mapVideoData)

    val videoOutVisible: LiveData<Boolean> = videoOutData.map {
        it == null
    }

    val videoInMediator = PipVideoInDataMediator(interactor, mapper)
    val meetingConfig = configInteractor.getCurrentUser()
    val videoInName: LiveData<String?> = videoInMediator.map { it?.attendeeName }
    /**
     * True when there is no incoming video, its feed is switching, or it is not connected.
     */
    val videoInVisible: LiveData<Boolean> = videoInMediator.map {
        (it == null) || it.isFeedSwitching || !it.isConnected
    }
    /**
     * Unlike videoInVisible, this flag ignores the switching and connection state.
     */
    val hasIncomingVideo: LiveData<Boolean> = videoInMediator.map { it != null }
    val configState = configInteractor.getMicMuted()

    // Follows the incoming video's attendee in the attendee list to report their mic state
    val attendeeMicMuted: LiveData<Boolean> = videoInMediator
        .map { it?.id }
        .switchMap { id ->
            interactor.getChatState().map { list ->
                list.firstOrNull { it.attendantId == id.toString() }
            }
        }
        .map { it?.isAudioMuted ?: false }

    fun onScreenShareIdChanged(screenShareId: Long?) {
        // A null id is stored as -1L. With an id, video is paused for screen visibility and
        // incoming screen share is not paused; with null, the reverse applies.
        viewModelScope.launch {
            configInteractor.setCurrentScreenShare(screenShareId ?: -1L)

            configInteractor.pauseVideoForScreenVisibility(screenShareId != null)
            configInteractor.pauseScreenShareIn(screenShareId == null)
        }
    }
}
