package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection

/**
 * A null connection maps to null instead of throwing.
 */
internal object OpenedMeetingCodeMapper : (IBinderConferenceConnection?) -> Any? {
    override fun invoke(connection: IBinderConferenceConnection?): Any? {
        return connection?.openedMeetingCode
    }
}
