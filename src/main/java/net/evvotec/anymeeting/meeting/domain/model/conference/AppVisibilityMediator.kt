/*
 * LiveData holding meeting-visible AND NOT pip-active, recomputed from both sources' current
 * values through valueOrFalse whenever either one emits; it has no value until a source first
 * emits.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse

class AppVisibilityMediator(
    val isMeetingVisible: MutableLiveData<Boolean>,
    val isPipActive: MutableLiveData<Boolean>
) : MediatorLiveData<Boolean>() {
    init {
        addSource(isMeetingVisible) {
            value = isMeetingVisible.valueOrFalse() && !isPipActive.valueOrFalse()
        }
        addSource(isPipActive) {
            value = isMeetingVisible.valueOrFalse() && !isPipActive.valueOrFalse()
        }
    }
}
