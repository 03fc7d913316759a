package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.evvotec.anymeeting.extensions.livedata.Event

/**
 * This holds state only. All three values start unset until a caller assigns them: the notes
 * HTML, and the plain text to share (notesStatus) or to copy (notesEvent).
 */
class MeetingNotesViewModel() : ViewModel() {
    val notes = MutableLiveData<String?>()
    val notesStatus = MutableLiveData<Event<String>>()
    val notesEvent = MutableLiveData<Event<String>>()
}
