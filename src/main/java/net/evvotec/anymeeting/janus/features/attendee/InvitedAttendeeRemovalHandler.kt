/*
 * Removes invited attendees by tracking id by publishing a filtered copy of the current set.
 */
package net.evvotec.anymeeting.janus.features.attendee

import java.util.LinkedHashSet
import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeeTrackingId
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

internal class InvitedAttendeeRemovalHandler(private val manager: AttendeeManager) {
    fun handle(attendeeTrackingId: InvitedAttendeeTrackingId) {
        // update may rerun this lambda if another write lands first, so it copies rather than
        // mutating currentValues.list.
        manager.invitedAttendeeList.update { currentValues ->
            // Copy the current set and drop every attendee with the given tracking id
            val remaining = LinkedHashSet<InvitedAttendee>()
            remaining.addAll(currentValues.list)
            // Drops every match; an unknown id yields an unchanged copy.
            remaining.removeIf { it.trackingId == attendeeTrackingId.trackingId }
            ValuesList(remaining)
        }
    }
}
