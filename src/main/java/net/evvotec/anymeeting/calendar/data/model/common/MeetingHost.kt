/*
 * Gson-mapped meeting host, used by both history and scheduled meetings; the JSON key "name" fills
 * displayName.
 */
package net.evvotec.anymeeting.calendar.data.model.common

import com.google.gson.annotations.SerializedName

data class MeetingHost(
    @SerializedName("email")
    val email: String?,
    @SerializedName("name")
    val displayName: String?,
    @SerializedName("shortcut")
    val shortcut: String?,
)
