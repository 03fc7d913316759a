/*
 * Selects the opened-meeting-code stream from a conference connection, returning null when there
 * is no connection.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.LiveData
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection

internal object OpenedMeetingCodeMapper : (IBinderConferenceConnection?) -> LiveData<String?>? {
    override fun invoke(connection: IBinderConferenceConnection?): LiveData<String?>? {
        return connection?.openedMeetingCode
    }
}
