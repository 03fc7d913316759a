/*
 * Lists five meeting screen types: screen share in and out, driving, videos, hold.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model

enum class MeetingScreenType {
    SCREEN_SHARE_IN, SCREEN_SHARE_OUT, DRIVING, VIDEOS, HOLD
}
