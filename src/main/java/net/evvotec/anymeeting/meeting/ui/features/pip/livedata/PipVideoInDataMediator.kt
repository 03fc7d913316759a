/*
 * Publishes the video for picture-in-picture, preferring the active talker's video and otherwise
 * following the first entry of the volume-level list. Both sources run updateVideo, which maps
 * whichever is chosen. The value starts as null.
 */
package net.evvotec.anymeeting.meeting.ui.features.pip.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class PipVideoInDataMediator(
    private val interactor: IMeetingInteractor,
    private val dataMapper: ConferenceDataMapper
) : MediatorLiveData<VideoData?>() {
    /**
     * switchMap drops the previous participant's source when the first entry changes, and an empty
     * list gives null.
     */
    private val speakerVideo = interactor.getVolumeLevelState().map { it.firstOrNull() }.switchMap {
        if (it != null) {
            // Falls back to an empty source when the participant has no state
            interactor.getScreenShareData(it) ?: MutableLiveData(null)
        } else {
            MutableLiveData(null)
        }
    }
    private val selectedVideo = interactor.getActiveTalkerVideoData()

    init {
        value = null
        addSource(speakerVideo) { updateVideo() }
        addSource(selectedVideo) { updateVideo() }
    }

    companion object {
        private fun PipVideoInDataMediator.updateVideo() {
            // selectedVideo wins whenever it is non-null; when both are null, mapVideoData
            // receives null.
            value = dataMapper.mapVideoData(selectedVideo.value ?: speakerVideo.value)
        }
    }
}
