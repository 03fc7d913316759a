package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

private suspend fun `observeAttendeeList$lambda$34`(props: AttendeeManager, it: Set<Attendant>) {
    // Replaces the whole list with the fetched set, without merging.
    props.attendeeList.value = ValuesList(it)
}
