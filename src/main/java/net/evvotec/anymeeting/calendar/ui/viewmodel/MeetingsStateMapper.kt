package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection

/**
 * A null connection maps to null; otherwise conferenceState is returned.
 */
internal object MeetingsStateMapper : (IBinderConferenceConnection?) -> Any? {
    override fun invoke(connection: IBinderConferenceConnection?): Any? {
        return connection?.conferenceState
    }
}
