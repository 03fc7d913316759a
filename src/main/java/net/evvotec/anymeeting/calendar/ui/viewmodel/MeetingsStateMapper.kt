/*
 * Selects the conference-state stream from a conference connection; a missing connection yields
 * null rather than an empty stream.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.LiveData
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

internal object MeetingsStateMapper : (IBinderConferenceConnection?) -> LiveData<ConferenceState>? {
    override fun invoke(connection: IBinderConferenceConnection?): LiveData<ConferenceState>? {
        return connection?.conferenceState
    }
}
