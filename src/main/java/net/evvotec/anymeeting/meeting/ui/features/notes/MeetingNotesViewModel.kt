/*
 * Exposes meeting notes state to the UI (notes enabled, security settings, current recipient,
 * request errors), all read from the two interactors. It also turns security setting changes into
 * a one-off toast event and passes a chosen recipient back to the config interactor.
 */
package net.evvotec.anymeeting.meeting.ui.features.notes

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.mapMutable
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor

class MeetingNotesViewModel(
    val configInteractor: IMeetingConfigInteractor,
    meetingInteractor: IMeetingInteractor
) : ViewModel() {
    val notesEnabled = meetingInteractor.getNotesFirebaseInfo().distinctUntilChanged()
    val securitySettings = configInteractor.getMeetingSecuritySettings()
    /**
     * The cast is unchecked, so only the declared type changes, letting observers take a null
     * recipient.
     */
    @Suppress("UNCHECKED_CAST")
    val notesRecipient = configInteractor.getNotesRecipient() as LiveData<NotesRecipient?>

    val requestError = meetingInteractor.getRequestErrorEvent().mapMutable {
        it
    }

    // Posts a toast event whenever the host turns meeting notes off
    val toastEvent = NotesDisabledByHostEventMediator().apply {
        // Null settings map to null and true stays true, so only an explicit false posts the
        // message.
        addSource(securitySettings.map { security ->
            security?.canUseNotes
        }) { value ->
            if (value == false) postEvent(StringResourceWrapper(R.string.meeting_notes_disabled_by_host))
        }
    }

    fun setNotesRecipient(recipient: NotesRecipient) {
        // Launched in viewModelScope so the call is cancelled if the ViewModel is cleared, and the
        // caller returns at once.
        viewModelScope.launch {
            configInteractor.sendNoteTo(recipient)
        }
    }
}
