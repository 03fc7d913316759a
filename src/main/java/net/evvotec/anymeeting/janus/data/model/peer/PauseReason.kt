/*
 * Lists four reasons a pause can have, with no added behavior.
 */
package net.evvotec.anymeeting.janus.data.model.peer

enum class PauseReason {
    USER,
    APP_VISIBILITY,
    SCREEN_VISIBILITY,
    LOW_BANDWIDTH
}
