/*
 * Turns conference video data into the VideoData list that the video UI shows. Repeated equal
 * collections are skipped before mapping, and each change is posted as a new list. With no source,
 * a single empty list is posted instead.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData as ConferenceVideoData

class MeetingVideoInDataMediator(
	private val mapper: ConferenceDataMapper,
	private val videoMode: VideoMode,
	data: LiveData<Collection<ConferenceVideoData>>?,
) : MediatorLiveData<List<VideoData>>() {

	init {
		if (data != null) {
			// Entries for which toVideoData returns null are dropped. The boolean passed says
			// whether the mode is ACTIVE_TALKER.
			val transformation = data.distinctUntilChanged()
				.map { collection ->
					collection
						.mapNotNullTo(mutableListOf()) { ConferenceDataMapper.toVideoData(it, videoMode == VideoMode.ACTIVE_TALKER) }
				}
			addSource(transformation) {
				// postValue delivers on the main thread, so the value appears asynchronously
				// rather than at once.
				postValue(it)
			}
		} else {
			postValue(emptyList())
		}
	}
}
