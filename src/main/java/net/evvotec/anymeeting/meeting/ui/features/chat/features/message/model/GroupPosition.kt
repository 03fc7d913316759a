/*
 * Names four group positions for chat messages: center, top, bottom, none.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.message.model

enum class GroupPosition {
    CENTER, TOP, BOTTOM, NONE
}
