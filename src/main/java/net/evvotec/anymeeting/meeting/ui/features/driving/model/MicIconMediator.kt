/*
 * Maps the mute state and unmute permission to the drawable id for the mic button icon. Either
 * source changing recomputes the icon from both values.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.R

class MicIconMediator(
    private val isMuted: LiveData<Boolean>,
    private val canUnmute: MediatorLiveData<Boolean>,
) : MediatorLiveData<Int>() {

    init {
        // Set first so observers have an icon before any source emits.
        value = R.drawable.mic_inactive_button_icon
        addSource(isMuted) { updateIcon(this) }
        addSource(canUnmute) { updateIcon(this) }
    }

    companion object {
        private fun updateIcon(mediator: MicIconMediator) = with(mediator) {
            val micIcon = when {
                // Permission is checked before mute state, so a muted mic with canUnmute false
                // shows the zero-ethernet icon, not the inactive one.
                !canUnmute.valueOrFalse() -> R.drawable.mic_zero_ethernet_button_icon
                isMuted.valueOrFalse() -> R.drawable.mic_inactive_button_icon
                else -> R.drawable.mic_active_button_icon
            }
            value = micIcon
        }
    }
}
