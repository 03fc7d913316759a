/*
 * Replaces an attendant's entry in attendeeList via moveToEnd, without emitting any notification.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant

internal fun AttendeeManager.updateAttendee(attendant: Attendant) {
    attendeeList.update { it.moveToEnd(attendant) }
}
