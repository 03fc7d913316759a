/*
 * Extension that treats a null state as idle or closed, like IDLE and CLOSED.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

val ConferenceState?.isIdleOrClosed: Boolean
    get() = this == null || this == ConferenceState.IDLE || this == ConferenceState.CLOSED
