/*
 * Holds a user's profile fields: name, email and the two Boolean flags are required, while the
 * other identifiers, phone numbers, PIN and URLs may be null.
 */
package net.evvotec.anymeeting.calendar.domain.model.auth

data class UserInfo(
    val guid: String?,
    val name: String,
    val email: String,
    val numberFree: String?,
    val numberToll: String?,
    val presenterPIN: String?,
    val shortcutURL: String?,
    val imageURL: String?,
    val meetingUrl: String?,
    val isSfuUser: Boolean,
    val hasCalendarIntegration: Boolean,
    val accountIdentity: String?,
    val userIdentity: String?,
)
