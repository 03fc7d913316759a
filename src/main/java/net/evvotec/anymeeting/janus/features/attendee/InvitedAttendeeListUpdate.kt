/*
 * Replaces the manager's invited attendee list state with a new ValuesList built from the given
 * set, dropping whatever list it held before.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

internal fun AttendeeManager.invitedAttendeeListUpdate(attendees: Set<InvitedAttendee>) {
   invitedAttendeeList.value =
      ValuesList(list = attendees)
}
