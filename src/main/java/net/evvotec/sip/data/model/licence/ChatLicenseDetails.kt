/*
 * Gson model of chat licence details, with optional messaging and mark-as-unread entries read from
 * "messaging" and "markAsUnread"; either may be null.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatLicenseDetails(
    @Expose
    @SerializedName("messaging")
    val chatLicenseMessaging: ChatLicenseMessaging?,
    @Expose
    @SerializedName("markAsUnread")
    val chatLicenseMarkAsUnread: ChatLicenseMarkAsUnread?
)
