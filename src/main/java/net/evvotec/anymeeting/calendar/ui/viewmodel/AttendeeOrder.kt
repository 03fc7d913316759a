/*
 * Sort order used by MeetingAttendeesViewModel to present its filtered attendee list.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo

// Hosts first, phone callers without a name last, the rest by name.
internal val attendeeOrder = Comparator<AttendeeInfo> { attendee1, attendee2 ->
    when {
        attendee1.isHost && !attendee2.isHost -> -1
        !attendee1.isHost && attendee2.isHost -> 1
        // Host checks run first, so a nameless phone caller who hosts still sorts ahead of every
        // non-host.
        attendee1.isPhoneCallerWithoutName && !attendee2.isPhoneCallerWithoutName -> 1
        !attendee1.isPhoneCallerWithoutName && attendee2.isPhoneCallerWithoutName -> -1
        else -> (attendee1.name.orEmpty()).compareTo(attendee2.name.orEmpty(), ignoreCase = true)
    }
}
