/*
 * Lists four video modes: grid, active talker, no video, driving.
 */
package net.evvotec.anymeeting.meeting.domain.model.video

enum class VideoMode {
    GRID, ACTIVE_TALKER,
    NO_VIDEO,
    DRIVING
}
