/*
 * Models the email notification licence as one read-only "enabled" flag that defaults to true. An
 * object parsed from JSON that lacks the key therefore reports the feature as on.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmailNotificationLicense {
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailNotificationLicense) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "EmailNotificationLicense(isEnabled=$isEnabled)"
    }
}
