/*
 * Three annotation connection states: connected, connecting and disconnected.
 */
package net.evvotec.anymeeting.meeting.domain.model.annotation

enum class AnnotationState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
