/*
 * Carries a single "enabled" flag for the custom logo licence, which is false unless the JSON sets
 * it. Two instances are equal exactly when their flags match, and they hash to 1231 or 1237.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomLogo {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomLogo) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "CustomLogo(isEnabled=$isEnabled)"
    }
}
