/*
 * States of the socket meeting session: initializing and running, then ending, error or closed.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

enum class SocketMeetingState {
    INITIALIZING,
    RUNNING,
    ENDING,
    ERROR,
    CLOSED
}
