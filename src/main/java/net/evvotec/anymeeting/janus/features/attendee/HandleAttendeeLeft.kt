/*
 * Removes a departing attendant from attendeeList, then emits an ATTENDEE_LEFT notification tagged
 * with rtcPeerFactory.roomId, if one is created.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper

internal suspend fun AttendeeManager.handleAttendeeLeft(attendant: Attendant) {
    attendeeList.update { attendantList ->
        ValuesList(LinkedHashSet<Attendant>().apply {
            addAll(attendantList.list)
            // Removal uses Attendant equality; if no entry matches, the set is left unchanged.
            remove(attendant)
        })
    }

    val attendantNotification = AttendeeMapper.createNotification(
        attendant,
        AttendeeNotification.Type.ATTENDEE_LEFT,
        rtcPeerFactory.roomId
    )

    attendantNotification?.let {
        attendeeEvents.emit(attendantNotification)
    }
}
