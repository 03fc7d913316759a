/*
 * Combines four LiveData sources into a MeetingTabState for the notes tab. Each observer caches
 * one boolean flag and then calls publishState, so any emission from any source rebuilds the whole
 * state from the latest flags. The first argument is true only when the tab direction is NOTES.
 * The second is true only when security settings allow notes, data is available and end-to-end
 * encryption is off. The third is always false.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabState

class NotesTabStateMediator(
    tabDirection: MutableLiveData<MeetingTabDirection?>,
    meetingSecuritySettings: LiveData<MeetingSecuritySettings?>,
    endToEndEncryptionEnabled: LiveData<out Boolean?>,
    dataAvailableSource: MediatorLiveData<out Boolean?>
) : MediatorLiveData<MeetingTabState?>() {

    /**
     * All flags start false, so the second state argument stays false until both the security
     * settings and the data source have emitted.
     */
    private var notesTabSelected = false
    private var notesSecurityAllowed = false
    private var dataAvailable = false
    private var endToEndEncrypted = false

    init {
        addSource(
            tabDirection,
            Observer { meetingTabDirection ->
                notesTabSelected = meetingTabDirection == MeetingTabDirection.NOTES
                publishState()
            }
        )
        // Null settings count as notes not allowed, just as canUseNotes false does.
        addSource(
            meetingSecuritySettings,
            Observer { meetingSecuritySettings ->
                notesSecurityAllowed = meetingSecuritySettings != null && meetingSecuritySettings.canUseNotes
                publishState()
            }
        )
        // Both null and false count as encryption off.
        addSource(
            endToEndEncryptionEnabled,
            Observer { enabled ->
                endToEndEncrypted = enabled == true
                publishState()
            }
        )
        addSource(
            dataAvailableSource,
            Observer { dataAvailable ->
                this.dataAvailable = dataAvailable == true
                publishState()
            }
        )
    }

    private fun publishState() {
        // A new value is set on every source emission, even when it equals the previous one. For
        // example, NOTES selected, notes allowed, data available and encryption on gives
        // MeetingTabState(true, false, false).
        value = MeetingTabState(
            notesTabSelected,
            notesSecurityAllowed && dataAvailable && !endToEndEncrypted,
            false
        )
    }
}
