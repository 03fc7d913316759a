/*
 * Lists three annotation states a notification can carry: suspended, started, not supported.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

enum class AnnotationNotification {
    SUSPENDED, STARTED, NOT_SUPPORTED
}
