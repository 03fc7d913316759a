/*
 * Separates file sharing from primary and secondary screen sharing in an attendee's share.
 */
package net.evvotec.anymeeting.meeting.domain.model.attendee

enum class ScreenShareType {
    FILESHARE,
    PRIMARY_SCREENSHARE,
    SECONDARY_SCREEN_SHARE
}
