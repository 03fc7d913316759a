/*
 * Microphone state; MUTED still counts as enabled, only DISABLED does not.
 */
package net.evvotec.anymeeting.janus.data.model.peer

/**
 * State of a microphone.
 */
enum class AudioStatus {
    UNMUTED,
    MUTED,
    DISABLED;

    fun isUnmuted() = this == UNMUTED

    fun isEnabled() = this != DISABLED

    companion object
}
