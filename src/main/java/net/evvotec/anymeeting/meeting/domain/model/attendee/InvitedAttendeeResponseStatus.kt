/*
 * The four answers an invited attendee can have: invited, accepted, declined or tentative.
 */
package net.evvotec.anymeeting.meeting.domain.model.attendee

enum class InvitedAttendeeResponseStatus {
    INVITED,
    ACCEPTED,
    DECLINED,
    TENTATIVE
}
