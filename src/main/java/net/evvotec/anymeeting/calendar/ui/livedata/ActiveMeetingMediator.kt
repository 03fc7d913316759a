/*
 * Emits the active meeting code only when one exists and differs from the pending code in data,
 * and null otherwise. Both sources cache their part and apply the same rule, so whichever changes
 * last decides.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class ActiveMeetingMediator(
    activeMeetingCode: LiveData<String?>,
    data: MutableLiveData<String?>
) : MediatorLiveData<String?>() {

    private var activeCode: String? = null
    private var pendingCode: String? = null

    init {
        value = null
        addSource(activeMeetingCode) {
            activeCode = it
            // Example: active "A" with pending "A" gives null, and active "A" with pending null
            // gives "A".
            value = if (activeCode == null || activeCode == pendingCode) null else activeCode
        }
        addSource(data) {
            pendingCode = it
            value = if (activeCode == null || activeCode == pendingCode) null else activeCode
        }
    }
}
