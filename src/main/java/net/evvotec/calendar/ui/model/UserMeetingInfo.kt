/*
 * Describes where a user's meeting is reached; the four-argument constructor fixes scheme to
 * "https".
 */
package net.evvotec.calendar.ui.model

data class UserMeetingInfo(
    val scheme: String,
    val shortcutUrl: String?,
    val host: String,
    val number: String?,
    val presenterPIN: String?
) {
    constructor(
        shortcutUrl: String?,
        host: String,
        number: String?,
        presenterPIN: String?
    ) : this("https", shortcutUrl, host, number, presenterPIN)
}
