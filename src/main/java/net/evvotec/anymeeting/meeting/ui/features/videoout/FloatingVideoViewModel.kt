package net.evvotec.anymeeting.meeting.ui.features.videoout

import am.webrtc.EglBase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.VideoLayoutVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.VideoViewVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class FloatingVideoViewModel(
    interactor: IMeetingInteractor,
    private val configInteractor: IMeetingConfigInteractor,
    private val conferenceDataMapper: ConferenceDataMapper,
    val eglBase: EglBase
) : ViewModel() {
    /**
     * Repeated equal states are dropped, so the mappers below run only on real changes.
     */
    private val rawVideoOutData = interactor.getPermissionState().distinctUntilChanged()
    private val muteState = interactor.getMuteState().distinctUntilChanged()

    private val speakerViewState = configInteractor.getSpeakerViewState()
    private val messageState = configInteractor.getMessageState()

    /**
     * True for every mode except GRID.
     */
    private val videoInMuted = configInteractor.reactionsState.map {
        it != VideoMode.GRID
    }
    private val denoiseState = configInteractor.denoiseState
    private val settingsMediator = configInteractor.settingsMediator

    val videoOutMuted = MutableLiveData(false)

    val videoOutData = rawVideoOutData.map(conferenceDataMapper::transformVideoDataToUiVideoData)

    val videoInData = muteState.map { conferenceDataMapper.transformVideoDataToUiVideoData(it, true) }

    val videoInUserName = muteState.map { it?.attendeeName }

    /**
     * Mirrors by default while no outgoing data is available yet.
     */
    val isVideoOutMirrored = videoOutData.map { it?.isFrontFacing ?: true }

    val isProgressOutVisible = videoOutData.map {
        // The spinner stays up until outgoing data exists, is connected and is not switching
        // feeds.
        it == null || !it.isConnected || it.isFeedSwitching
    }

    val isProgressInVisible = videoInData.map {
        it == null || !it.isConnected
    }

    val outVisibilityMediator = VideoViewVisibilityMediator(
        videoSource = videoOutData,
        videoMuted = speakerViewState,
        videoProbablyMuted = messageState,
        videoOutMuted = videoOutMuted,
        settingsDialogOpened = settingsMediator
    )

    /**
     * The incoming view has no local mute flag or settings dialog input, so those are passed as
     * null.
     */
    val inVisibilityMediator = VideoViewVisibilityMediator(
        videoSource = videoInData,
        videoMuted = videoInMuted,
        videoProbablyMuted = denoiseState,
        videoOutMuted = null,
        settingsDialogOpened = null
    )

    val layoutVisibilityMediator = VideoLayoutVisibilityMediator(
        inVisibilityMediator = inVisibilityMediator,
        outVisibilityMediator = outVisibilityMediator,
    )

    fun toggleCamera() {
        // Runs on Dispatchers.Default and is cancelled when this view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            // A missing value fails the comparison with false, so nothing is awaited before any
            // permission state arrives or while a feed switch is in progress.
            if (rawVideoOutData.value?.isFeedSwitching == false)
                configInteractor.toggleCamera()
        }
    }
}
