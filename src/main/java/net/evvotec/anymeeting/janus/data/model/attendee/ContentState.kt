/*
 * Four content lifecycle stages: INITIATING, then RUNNING and PAUSED, ending in STOPPED.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

enum class ContentState {
    INITIATING, RUNNING, PAUSED, STOPPED
}
