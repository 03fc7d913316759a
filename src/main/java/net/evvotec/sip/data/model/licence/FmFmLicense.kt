/*
 * Holds the FmFm licence's single "enabled" flag from JSON, false when absent and readable but not
 * settable outside the class. Equality and hashing rest on that flag only.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FmFmLicense {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FmFmLicense) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "FmFmLicense(isEnabled=$isEnabled)"
    }
}
