/*
 * Six meeting statuses, with NONE listed alongside not started, active, completed, archived and
 * locked.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

enum class MeetingStatus {
    NONE,
    NOT_STARTED,
    ACTIVE,
    COMPLETED,
    ARCHIVED,
    LOCKED
}
