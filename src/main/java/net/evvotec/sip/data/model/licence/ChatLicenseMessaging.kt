/*
 * Models the messaging section of a chat licence that Gson fills from the JSON keys "enabled" and
 * "features". Equality and hashing cover both fields.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatLicenseMessaging {
    @Expose
    @SerializedName("features")
    var chatLicenseMessagingDetails: ChatLicenseMessagingDetails? = null
        private set

    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatLicenseMessaging) return false

        if (isEnabled != other.isEnabled) return false
        if (chatLicenseMessagingDetails != other.chatLicenseMessagingDetails) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the flag's hash, which is 1231 for true and 1237 for false. Enabled with no
        // details gives 31*1231+0 = 38161.
        var result = isEnabled.hashCode()
        result = 31 * result + (chatLicenseMessagingDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatLicenseMessaging(isEnabled=$isEnabled, chatLicenseMessagingDetails=$chatLicenseMessagingDetails)"
    }
}
