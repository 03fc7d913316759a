/*
 * Gives the notes-disabled toast its own LiveData type carrying one-off events that wrap a string.
 */
package net.evvotec.anymeeting.meeting.ui.features.notes

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

class NotesDisabledByHostEventMediator : MediatorLiveData<Event<StringWrapper>>()
