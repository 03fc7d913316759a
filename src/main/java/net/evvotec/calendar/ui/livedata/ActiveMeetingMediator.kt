/*
 * Publishes the active meeting code only while it differs from the second source's string,
 * otherwise null. Both sources cache their latest value and share one recompute, so arrival order
 * doesn't change the result.
 */
package net.evvotec.calendar.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class ActiveMeetingMediator(activeMeetingCode: LiveData<String>, data: LiveData<String>) :
    MediatorLiveData<String>() {

    private var activeMeetingCode: String? = null
    private var data: String? = null

    init {
        // Sets an explicit null so observers get a value before either source emits.
        value = null
        addSource(activeMeetingCode) {
            this.activeMeetingCode = it
            updateActiveMeeting(this)
        }
        addSource(data) {
            this.data = it
            updateActiveMeeting(this)
        }
    }

    private fun updateActiveMeeting(mediator: ActiveMeetingMediator) {
        // For example, active "A" with data "B" gives "A", and both "A" gives null.
        mediator.value = if (mediator.activeMeetingCode != null && mediator.activeMeetingCode != mediator.data) {
            mediator.activeMeetingCode
        } else null
    }
}
