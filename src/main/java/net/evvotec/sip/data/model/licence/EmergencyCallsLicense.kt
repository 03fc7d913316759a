/*
 * Holds the emergency calls licence flag from the JSON key "enabled". The private setter keeps it
 * read-only to callers, and it stays false when the payload omits the key.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmergencyCallsLicense {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmergencyCallsLicense) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "EmergencyCallsLicense(isEnabled=$isEnabled)"
    }
}
