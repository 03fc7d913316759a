/*
 * Builds the LiveData a floating video view observes: an outgoing stream mapped from the
 * interactor's video-out data and an incoming stream from its active-talker data, each turned into
 * mirroring, progress and visibility values. Both streams pass through distinctUntilChanged, so
 * the derived mappings rerun only when the source value changes. Each stream feeds a visibility
 * mediator along with config states, and the layout mediator combines the two. toggleCamera checks
 * the latest raw outgoing data before asking the config interactor to switch.
 */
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
    val configInteractor: IMeetingConfigInteractor,
    private val conferenceDataMapper: ConferenceDataMapper,
    val eglBase: EglBase
) : ViewModel() {
    private val rawVideoOutData = interactor.getVideoOutData().distinctUntilChanged()
    private val muteState = interactor.getActiveTalkerVideoData().distinctUntilChanged()

    private val speakerViewState = configInteractor.getSpeakerViewState()
    private val messageState = configInteractor.getMessageState()

    /**
     * True for every mode other than GRID.
     */
    private val videoInMuted = configInteractor.getVideoMode().map {
        it != VideoMode.GRID
    }
    private val denoiseState = configInteractor.getVideoPausedState()
    private val settingsMediator = configInteractor.getCameraState()

    /**
     * Starts false and is the out mediator's local-hide source; nothing in this class writes it.
     */
    val videoOutMuted = MutableLiveData(false)

    val videoOutData = rawVideoOutData.map(conferenceDataMapper::mapVideoData)

    val videoInData = muteState.map { ConferenceDataMapper.toVideoData(it, true) }

    val videoInUserName = muteState.map { it?.attendeeName }

    /**
     * With no outgoing data yet, the view defaults to mirrored.
     */
    val isVideoOutMirrored = videoOutData.map { it?.isFrontFacing ?: true }

    /**
     * Progress shows while data is missing, disconnected or mid-switch; for example, connected
     * data with isFeedSwitching true still shows it.
     */
    val isProgressOutVisible = videoOutData.map {
        it == null || !it.isConnected || it.isFeedSwitching
    }

    /**
     * Unlike the outgoing side, feed switching is not considered here.
     */
    val isProgressInVisible = videoInData.map {
        it == null || !it.isConnected
    }

    val outVisibilityMediator = VideoViewVisibilityMediator(
        videoData = videoOutData,
        videoMuted = speakerViewState,
        videoDisabled = messageState,
        isLocallyHidden = videoOutMuted,
        isRemotelyHidden = settingsMediator
    )

    val inVisibilityMediator = VideoViewVisibilityMediator(
        videoData = videoInData,
        videoMuted = videoInMuted,
        videoDisabled = denoiseState,
        isLocallyHidden = null,
        isRemotelyHidden = null
    )

    val layoutVisibilityMediator = VideoLayoutVisibilityMediator(
        inVisibilityMediator,
        outVisibilityMediator,
    )

    fun toggleCamera() {
        viewModelScope.launch(Dispatchers.Default) {
            // The == false test rejects null data as well as a switch in progress, so no toggle is
            // requested before the first outgoing data arrives.
            if (rawVideoOutData.value?.isFeedSwitching == false)
                configInteractor.toggleCamera()
        }
    }
}
