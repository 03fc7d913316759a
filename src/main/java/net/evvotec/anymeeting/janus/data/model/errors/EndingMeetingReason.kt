/*
 * Two constants, SINGLE_USER and HOST_INACTIVE, name why a meeting ended.
 */
package net.evvotec.anymeeting.janus.data.model.errors

enum class EndingMeetingReason {
    SINGLE_USER,
    HOST_INACTIVE
}
