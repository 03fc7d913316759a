package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection

/**
 * A null connection maps to null rather than throwing.
 */
internal object LoadingMeetingDataMapper : (IBinderConferenceConnection?) -> Any? {
    override fun invoke(connection: IBinderConferenceConnection?): Any? {
        return connection?.loadingMeetingData
    }
}
