/*
 * Turns the mute, talking and unmute-permission LiveData into the hint text shown for the driving
 * button. Any change in a source recomputes the hint from the current values of all three sources,
 * so the order of updates does not matter. No starting value is set, so observers get nothing
 * until a source emits.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.extensions.ui.resources.EmptyStringWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.R

class MicHintMediator(
    private val isMuted: LiveData<Boolean>,
    private val canUnmute: MutableLiveData<Boolean>,
    private val isTalking: MediatorLiveData<Boolean>,
) : MediatorLiveData<StringWrapper>() {

    init {
        addSource(isMuted) { updateHint(this) }
        addSource(canUnmute) { updateHint(this) }
        addSource(isTalking) { updateHint(this) }
    }

    companion object {
        private fun updateHint(mediator: MicHintMediator) = with(mediator) {
            val resId = when {
                // While muted, talking gives hold_your_finger_down_to_talk and silence gives
                // hold_for_talk. Unmuted always gives tap_to_mute.
                isMuted.valueOrFalse() -> when {
                    isTalking.valueOrFalse() -> R.string.hold_your_finger_down_to_talk
                    else -> R.string.hold_for_talk
                }
                else -> R.string.tap_to_mute
            }

            // A true canUnmute overrides the chosen text. For example, muted and talking with
            // canUnmute true still gives an EmptyStringWrapper.
            val stringWrapper = when {
                canUnmute.valueOrFalse() -> EmptyStringWrapper()
                else -> StringResourceWrapper(resId)
            }

            setValue(stringWrapper)
        }
    }
}
