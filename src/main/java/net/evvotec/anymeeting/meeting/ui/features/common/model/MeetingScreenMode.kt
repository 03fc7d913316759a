/*
 * Lists three meeting screen modes: normal, E2EE key entry, picture-in-picture.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.model

enum class MeetingScreenMode {
    NORMAL, E2EE_KEY_ENTER, PICTURE_IN_PICTURE
}
