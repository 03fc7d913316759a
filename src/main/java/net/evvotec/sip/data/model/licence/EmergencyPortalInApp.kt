/*
 * Represents the in-app emergency portal licence as a single "enabled" flag, false by default.
 * Both equals and hashCode use only that flag, so value comparison and hashing agree.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmergencyPortalInApp {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmergencyPortalInApp) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "EmergencyPortalInApp(isEnabled=$isEnabled)"
    }
}
