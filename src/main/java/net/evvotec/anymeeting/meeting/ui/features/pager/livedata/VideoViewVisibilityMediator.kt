/*
 * Turns video data, mute and disable flags, and optional local and remote hide flags into a View
 * visibility constant. Every source recomputes through updateVisibility, and a hide source passed
 * as null is not observed.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData

class VideoViewVisibilityMediator(
    private val videoData: MediatorLiveData<VideoData?>,
    private val videoMuted: LiveData<Boolean>,
    private val videoDisabled: LiveData<Boolean>,
    private val isLocallyHidden: MutableLiveData<Boolean>?,
    private val isRemotelyHidden: LiveData<Boolean>?
) : MediatorLiveData<Int>() {

    private fun updateVisibility() {
        val data = videoData.value
        // Order matters: missing data, mute, disable and either hide flag give GONE before feed
        // switching is checked. So a muted feed that is switching stays GONE, and INVISIBLE keeps
        // its layout space.
        val visibility = when {
            data == null || videoMuted.valueOrFalse() || videoDisabled.valueOrFalse() -> View.GONE
            isLocallyHidden?.value == true -> View.GONE
            isRemotelyHidden?.value == true -> View.GONE
            data.isFeedSwitching -> View.INVISIBLE
            else -> View.VISIBLE
        }
        // Assigns only on change, so observers are not notified again of the same visibility.
        if (value != visibility) {
            value = visibility
        }
    }

    init {
        addSource(videoData) { updateVisibility() }
        addSource(videoMuted) { updateVisibility() }
        addSource(videoDisabled) { updateVisibility() }
        isLocallyHidden?.let { addSource(it) { updateVisibility() } }
        isRemotelyHidden?.let { addSource(it) { updateVisibility() } }
    }
}
