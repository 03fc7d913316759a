/*
 * Holds one attendee event: its Type, the name as a StringWrapper, an email that may be null, and
 * whether the attendee is a phone user. As a data class, it compares and hashes by all four
 * fields.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class AttendeeNotification(
    val type: Type,
    val name: StringWrapper,
    val email: String?,
    val isPhoneUser: Boolean
) {
    enum class Type {
        ATTENDEE_LEFT, ATTENDEE_JOINED, JOIN_DECLINED,
        MESSAGE_SENT,
        MESSAGE_SEND_FAILED
    }
}
