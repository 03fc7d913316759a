/*
 * Selects the loading-data stream from a conference connection, giving null when there is no
 * connection.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import androidx.lifecycle.LiveData
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.model.conference.LoadingMeetingData

internal object LoadingMeetingDataMapper : (IBinderConferenceConnection?) -> LiveData<LoadingMeetingData?>? {
    override fun invoke(connection: IBinderConferenceConnection?): LiveData<LoadingMeetingData?>? {
        // Callers must handle a null stream, not just a null value.
        return connection?.loadingMeetingData
    }
}
