/*
 * Conference lifecycle states, with a separate ERROR state beside CLOSED.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

enum class ConferenceState {
    IDLE,
    CONNECTING,
    CONNECTED,
    ENDING,
    CLOSED,
    ERROR
}
