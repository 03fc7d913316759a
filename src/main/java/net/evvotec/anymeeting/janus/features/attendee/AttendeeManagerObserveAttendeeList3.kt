/*
 * Replaces the shared attendee list value wholesale with the given set of attendees.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

internal suspend fun attendeeMuteSync(props: AttendeeManager, it: Set<Attendant>) {
    props.attendeeList.value = ValuesList(it)
}
