/*
 * Emits true only while the meeting join info carries a toll or toll-free phone number and the
 * video area is not visible. Both flags start false, so the first value is false, and each update
 * from either source recomputes it. With no video observable, only the phone numbers decide.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo

class InviteButtonVisibilityMediator(
	meetingInfo: LiveData<MeetingJoinInfo?>,
	videoVisibilityObservable: VideoVisibilityMediator?,
) : MediatorLiveData<Boolean>() {

	private var hasJoinLink = false
	private var videoVisible = false

	init {
		updateVisibility()
		// A null join info, or one with neither number, clears the flag, since the null run result
		// fails the == true check.
		addSource(meetingInfo) { joinInfo ->
			hasJoinLink = joinInfo?.run {
				(phoneNumberToll != null || phoneNumberFree != null)
			} == true
			updateVisibility()
		}
		videoVisibilityObservable?.let { obs ->
			addSource(obs) {
				videoVisible = it
				updateVisibility()
			}
		}
	}

	private fun updateVisibility() {
		value = hasJoinLink && !videoVisible
	}
}
