/*
 * Combines two boolean LiveData into one screen mode, starting at NORMAL. Either source recomputes
 * the mode from both current values, and end-to-end key entry takes precedence over
 * picture-in-picture, so e2ee true with pip true yields E2EE_KEY_ENTER.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.ui.features.common.model.MeetingScreenMode

class MeetingScreenModeMediator(
    e2eeLiveData: MediatorLiveData<Boolean>,
    pipLiveData: MutableLiveData<Boolean>
) : MediatorLiveData<MeetingScreenMode>() {
    init {
        value = MeetingScreenMode.NORMAL
        // Both sources apply the same rule, so the result does not depend on which one fired last.
        addSource(e2eeLiveData) {
            value = when {
                e2eeLiveData.valueOrFalse() -> MeetingScreenMode.E2EE_KEY_ENTER
                pipLiveData.valueOrFalse() -> MeetingScreenMode.PICTURE_IN_PICTURE
                else -> MeetingScreenMode.NORMAL
            }
        }
        addSource(pipLiveData) {
            value = when {
                e2eeLiveData.valueOrFalse() -> MeetingScreenMode.E2EE_KEY_ENTER
                pipLiveData.valueOrFalse() -> MeetingScreenMode.PICTURE_IN_PICTURE
                else -> MeetingScreenMode.NORMAL
            }
        }
    }
}
