/*
 * Records a joining attendant in attendeeList via moveToEnd, then emits an ATTENDEE_JOINED
 * notification for the current room.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper

internal suspend fun AttendeeManager.handleAttendeeJoined(attendant: Attendant) {
    // update runs before the notification is built, so collectors of attendeeList already see the
    // attendant when the event arrives.
    attendeeList.update { it.moveToEnd(attendant) }

    val attendantNotification = AttendeeMapper.createNotification(
        attendant,
        AttendeeNotification.Type.ATTENDEE_JOINED,
        rtcPeerFactory.roomId
    )

    // createNotification may return null; in that case nothing is emitted.
    attendantNotification?.let {
        attendeeEvents.emit(attendantNotification)
    }
}
