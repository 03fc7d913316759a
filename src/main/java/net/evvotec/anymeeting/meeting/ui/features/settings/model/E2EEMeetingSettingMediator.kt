/*
 * Merges two Boolean sources into one icon stream: each observer stores its source's latest value
 * in a field, then updateIcon rebuilds the icon from both.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import net.evvotec.anymeeting.meeting.ui.features.settings.LiveDataObserver

class E2EEMeetingSettingMediator(
    isE2EEEnabled: LiveData<Boolean>,
    meetingVerifiedData: MediatorLiveData<Boolean>
) : MediatorLiveData<E2EEIcon>() {

    /**
     * Latest value from each source; both stay false until that source first emits.
     */
    var e2eeEnabled = false
    var meetingVerified = false

    companion object {
        // Icons are given as drawable and color resource ids.
        fun updateIcon(livedata: E2EEMeetingSettingMediator) {
            livedata.value = when {
                // Verification wins over the enabled flag, so with both true the verified icon is
                // used.
                livedata.meetingVerified ->
                    E2EEIcon(2131231621, 2131099934)
                livedata.e2eeEnabled ->
                    E2EEIcon(2131231619, 2131099940)
                else ->
                    E2EEIcon(2131231620, 2131099935)
            }
        }
    }

    init {
        // The cast throws if a source emits null.
        addSource(isE2EEEnabled, LiveDataObserver(1) { value ->
            e2eeEnabled = (value as Boolean)
            updateIcon(this)
        })
        addSource(meetingVerifiedData, LiveDataObserver(2) { value ->
            meetingVerified = (value as Boolean)
            updateIcon(this)
        })
    }

}
