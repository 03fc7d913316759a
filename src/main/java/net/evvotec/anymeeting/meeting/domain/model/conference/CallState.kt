/*
 * Four call phases: starting, active, on hold and finished.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

enum class CallState {
    STARTING,
    ACTIVE,
    ON_HOLD,
    FINISHED
}
