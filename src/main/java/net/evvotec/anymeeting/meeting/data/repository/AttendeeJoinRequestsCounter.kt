/*
 * Reports the count of join requests to analytics on each call, and an empty collection reports
 * zero.
 */
package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.logger.Analytics

internal val attendeeJoinRequestsCounter: suspend (Collection<AttendeeJoinRequest>) -> Unit = { requests ->
    Analytics.setJoinRequestsCount(requests.size)
}
