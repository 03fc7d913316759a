package net.evvotec.anymeeting.meeting.ui.features.video.model

import androidx.lifecycle.MediatorLiveData

class VideoVisibilityMediator(
	private val videoMode: Int,
	videoInData: MeetingVideoInDataMediator,
) : MediatorLiveData<Boolean>() {

	private var hasVideos = false

	init {
		// Visible for any non-zero video mode, otherwise only while incoming videos exist
		value = videoMode != 0 || hasVideos
		addSource(videoInData) {
			// A null list counts the same as an empty one.
			hasVideos = !it.isNullOrEmpty()
			value = videoMode != 0 || hasVideos
		}
	}
}
