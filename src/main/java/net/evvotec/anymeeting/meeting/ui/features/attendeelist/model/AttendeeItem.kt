/*
 * Holds one attendee's identity and status flags for the attendee list, and picks the name to
 * show: a phone user with an empty name gets a localized placeholder, and everyone else keeps
 * their own name.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.model

import android.content.Context
import net.evvotec.anymeeting.meeting.R

data class AttendeeItem(
    val id: String,
    val name: String,
    val email: String?,
    val avatar: String?,
    val isAudioMuted: Boolean,
    val isVideoMuted: Boolean,
    val isSharingScreen: Boolean,
    val isTalking: Boolean,
    val isHost: Boolean,
    val isCurrentUser: Boolean,
    val isPhoneUser: Boolean,
    val isMobileAppUser: Boolean,
    val isConnected: Boolean,
    val isTrusted: Boolean,
    val isExternal: Boolean,
    val handRaised: Boolean?
) {
    fun getDisplayName(context: Context?): String {
        // With a null context the placeholder becomes an empty string, so callers always get a
        // non-null name.
        return if (isUnnamedPhoneUser()) context?.getString(R.string.conference_attendee_phone_user_name) ?: "" else name
    }

    fun isUnnamedPhoneUser() = name.isEmpty() && isPhoneUser
}
