/*
 * Converts each network attendee notification into its domain form and forwards it, emitting null
 * downstream when the incoming notification is null. The notification type, email and phone flag
 * are copied across, and only the displayed name is reworked. For phone users the name also
 * depends on whether the current user is the host.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.common.AppResourceIds
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.AttendeeNotification as DomainAttendeeNotification

internal class AttendeeNotificationCollector(
    private val collector: FlowCollector<DomainAttendeeNotification?>,
    private val repository: MeetingRepository,
) : FlowCollector<AttendeeNotification?> {
    override suspend fun emit(notification: AttendeeNotification?) {
        // The host flag is read once per notification, before mapping, so it reflects the role at
        // the moment each event arrives.
        val isHost = repository.isHost()
        with(repository.socketMapper) {
            val domainNotification = notification?.let {
                DomainAttendeeNotification(
                    type = when (it.type) {
                        AttendeeNotification.Type.ATTENDEE_LEFT -> DomainAttendeeNotification.Type.ATTENDEE_LEFT
                        AttendeeNotification.Type.ATTENDEE_JOINED -> DomainAttendeeNotification.Type.ATTENDEE_JOINED
                        AttendeeNotification.Type.JOIN_DECLINED -> DomainAttendeeNotification.Type.JOIN_DECLINED
                        AttendeeNotification.Type.MESSAGE_SENT -> DomainAttendeeNotification.Type.MESSAGE_SENT
                        AttendeeNotification.Type.MESSAGE_SEND_FAILED -> DomainAttendeeNotification.Type.MESSAGE_SEND_FAILED
                    },
                    name = if (it.isPhoneUser) {
                        // Phone callers without a usable name fall back to the generic caller label
                        val callerName = emptyIfRedundant(it.name, it.email, isHost) ?: ""
                        // Null and empty names both reach this check because of the elvis above,
                        // and any non-empty text is shown as given.
                        if (callerName.isEmpty())
                            StringResourceWrapper(AppResourceIds.string.phone_caller_name)
                        else
                            StringObjectWrapper(callerName)
                    } else
                        StringObjectWrapper(it.name),
                    email = it.email,
                    isPhoneUser = it.isPhoneUser
                )
            }
            collector.emit(domainNotification)
        }
    }
}
