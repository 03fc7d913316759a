/*
 * When the host finishes the meeting, this error callback cancels the join notification and
 * notification 6 through the observer's mapper.
 */
package net.evvotec.anymeeting.meeting.ui.service.observers

import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

internal class JoinRequestsMeetingErrorHandler(private val observer: JoinRequestsObserver) :
    (MeetingError) -> Boolean {

    override fun invoke(e: MeetingError): Boolean {
        if (e.type == MeetingError.Type.HOST_FINISHED_MEETING) {
            observer.notificationMapper.cancelJoinNotification(0)
            observer.notificationMapper.notificationManagerCompat.cancel(null, 6)
        }

        // Returns false for every error type, including the one it acts on.
        return false
    }
}
