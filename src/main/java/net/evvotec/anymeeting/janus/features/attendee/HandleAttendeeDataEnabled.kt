/*
 * Sets an attendee's hasScreenVideo flag from an AttendeeDataEnabled event, matching the entry in
 * attendeeList by attendantId.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeDataEnabled
import net.evvotec.anymeeting.janus.data.model.attendee.updateFirstMatching

internal fun AttendeeManager.handleAttendeeDataEnabled(attendeeDataEnabled: AttendeeDataEnabled) {
    attendeeList.updateFirstMatching(
        predicate = { it.attendantId == attendeeDataEnabled.attendantId },
        transform = { it.hasScreenVideo = attendeeDataEnabled.isEnabled }
    )
}
