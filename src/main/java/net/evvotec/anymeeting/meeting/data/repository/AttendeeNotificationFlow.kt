/*
 * Cold flow of domain attendee notifications: each collect subscribes to the upstream network
 * notifications through AttendeeNotificationCollector, so null upstream items pass through as null
 * and non-null ones arrive converted, in upstream order.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.AttendeeNotification as DomainAttendeeNotification

internal class AttendeeNotificationFlow(
    private val upstream: Flow<AttendeeNotification?>,
    private val repository: MeetingRepository,
) : Flow<DomainAttendeeNotification?> {
    override suspend fun collect(collector: FlowCollector<DomainAttendeeNotification?>) {
        upstream.collect(AttendeeNotificationCollector(collector, repository))
    }
}
