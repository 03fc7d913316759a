/*
 * Turns a participant id into live screen-share state for the screen-share view. Setting
 * participantId starts a lookup of that participant's share data through the interactor, which is
 * skipped when the id has not changed. All the derived LiveData values read from that one source.
 */
package net.evvotec.anymeeting.meeting.ui.features.screensharein

import am.webrtc.EglBase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.mapWithState
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class ScreenShareInViewModel(
    private val interactor: IMeetingInteractor,
    private val dataMapper: ConferenceDataMapper,
    val eglBase: EglBase
) : ViewModel() {

    var requestCount = 0

    /**
     * Starts at 0, so the first lookup uses id 0 until a real id is set.
     */
    val participantId = MutableLiveData(0L)

    private val screenShareData = participantId.distinctUntilChanged()
        .mapWithState { id -> interactor.getScreenShareData(id!!) }

    val screenShareVideoData = screenShareData.map { videoData ->
        dataMapper.mapVideoData(videoData)
    }

    val userName = screenShareData.map { videoData ->
        videoData?.attendeeName
    }

    /**
     * Null data counts as not switching, and repeated equal values are dropped, so observers see
     * only changes.
     */
    val screenShareSwitching = screenShareData.map { videoData ->
        videoData?.isFeedSwitching ?: false
    }.distinctUntilChanged()

    // Progress is shown until the screen share is connected
    val screenShareProgress = screenShareData.map { videoData ->
        videoData == null || !videoData.isConnected
    }
}
