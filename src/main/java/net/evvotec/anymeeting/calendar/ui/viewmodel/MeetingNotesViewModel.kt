package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

/**
 * This holds state only. All three values start unset until a caller assigns them.
 */
class MeetingNotesViewModel() : ViewModel() {
    val notes = MutableLiveData<StringResourceWrapper?>()
    val notesStatus = MutableLiveData<NotesStatus?>()
    val notesEvent = MutableLiveData<Event<NotesResultCode>?>()
}
