/*
 * Represents the external-browser emergency portal licence with one "enabled" flag that defaults
 * to false. It is its own type and JSON object, separate from EmergencyPortalInApp, so the two
 * flags are read independently.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmergencyPortalInExtBrowser {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmergencyPortalInExtBrowser) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "EmergencyPortalInExtBrowser(isEnabled=$isEnabled)"
    }
}
