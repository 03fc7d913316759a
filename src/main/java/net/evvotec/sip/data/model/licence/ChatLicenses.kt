/*
 * Holds the top-level chat licence as two read-only vals, an enabled flag and optional feature
 * details, which Gson fills from "enabled" and "features".
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatLicenses {
    /**
     * Defaults to true, unlike most licence flags here. A payload without "enabled" therefore
     * leaves chat on when Gson builds the object through the no-argument constructor.
     */
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean = true

    @Expose
    @SerializedName("features")
    val chatLicenseDetails: ChatLicenseDetails? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatLicenses) return false

        if (isEnabled != other.isEnabled) return false
        if (chatLicenseDetails != other.chatLicenseDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + (chatLicenseDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatLicenses(isEnabled=$isEnabled, chatLicenseDetails=$chatLicenseDetails)"
    }
}
