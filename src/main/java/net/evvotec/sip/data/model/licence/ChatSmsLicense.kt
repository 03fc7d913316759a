/*
 * Wraps the SMS chat licence flag read from the JSON key "enabled". It defaults to false when the
 * key is missing, and equality and hashing depend on that flag alone.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatSmsLicense {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatSmsLicense) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "ChatSmsLicense(isEnabled=$isEnabled)"
    }
}
