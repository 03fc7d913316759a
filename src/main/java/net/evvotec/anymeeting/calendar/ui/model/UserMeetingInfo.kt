/*
 * Parts of a user's meeting address, with the scheme defaulting to https when none is given.
 */
package net.evvotec.anymeeting.calendar.ui.model

data class UserMeetingInfo(
    val scheme: String = "https",
    val shortcutUrl: String?,
    val host: String,
    val number: String?,
    val presenterPIN: String?
)
