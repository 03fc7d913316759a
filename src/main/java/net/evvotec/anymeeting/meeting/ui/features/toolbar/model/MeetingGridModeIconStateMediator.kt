/*
 * Derives the grid-mode icon state from the video mode, which picks the icon resource, and from a
 * flag that is true only when driving mode is not on and a remote config flag is on. It recomputes
 * on construction and whenever either source emits.
 */
package net.evvotec.anymeeting.meeting.ui.features.toolbar.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.GridModeIconState

internal class MeetingGridModeIconStateMediator(
    val videoMode: LiveData<VideoMode>,
    val drivingModeState: MutableLiveData<Boolean>,
) : MediatorLiveData<GridModeIconState>() {

    init {
        // Running once before the sources attach sets an initial value even if neither source
        // emits.
        updateIconState()
        addSource(videoMode) { updateIconState() }
        addSource(drivingModeState) { updateIconState() }
    }

    fun updateIconState() {
        // An unset video mode falls through to the participant video icon.
        val iconResId = when (videoMode.value) {
            VideoMode.GRID -> R.drawable.ic_ndl_all_same
            VideoMode.ACTIVE_TALKER -> R.drawable.ic_ndl_active_speaker
            VideoMode.NO_VIDEO -> R.drawable.ic_ndl_speaker
            else -> R.drawable.ic_participant_video
        }
        value = GridModeIconState(
            iconResId,
            drivingModeState.valueOrFalse().not() && RemoteConfig.getBoolean("isNewDrivingModeIndicatorEnabled")
        )
    }
}
