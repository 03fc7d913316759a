/*
 * Immutable holder for a user's identity and meeting details; only name, email and both Booleans
 * are non-null.
 */
package net.evvotec.calendar.domain.model.auth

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
)
