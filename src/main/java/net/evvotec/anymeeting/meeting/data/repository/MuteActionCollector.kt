/*
 * Builds domain MuteAction values from Janus mute-state updates and forwards each one downstream,
 * emitting null for a null update. The result carries the requester's name, an optional display
 * label for the affected attendee, and the action taken.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.common.R
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.attendee.MuteState
import net.evvotec.anymeeting.meeting.domain.model.conference.MuteAction

class MuteActionCollector(
    val downstream: FlowCollector<MuteAction?>,
    val repository: MeetingRepository
) : FlowCollector<MuteState?> {
    override suspend fun emit(value: MuteState?) {
        // The host flag is queried on every emission, even before the null check, because it feeds
        // the phone-name rule below.
        val host = repository.isHost()
        val domainValue = value?.run {
            val attendee = toUpdatedAttendee()
            val requesterName = requester.name
            val target: StringWrapper? = if (attendee != null && attendee.isPhoneUser) {
                val name = repository.socketMapper.emptyIfRedundant(attendee.name, email, host)
                // Phone attendees without a name get a generic caller label
                if (name != null && name.isEmpty()) {
                    StringResourceWrapper(R.string.phone_caller_name)
                } else {
                    name?.let { StringObjectWrapper(it) }
                }
            } else {
                // A non-phone attendee's name is used as it is, and an unresolved attendee or a
                // missing name leaves the target null.
                attendee?.name?.let { StringObjectWrapper(it) }
            }
            MuteAction(requesterName, target, action)
        }
        downstream.emit(domainValue)
    }
}
