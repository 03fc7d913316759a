package net.evvotec.anymeeting.janus.data.model.peer

/**
 * State of a capturer.
 */
enum class CapturerState {
    STOPPED,
    PROGRESS,
    STARTED,
}
