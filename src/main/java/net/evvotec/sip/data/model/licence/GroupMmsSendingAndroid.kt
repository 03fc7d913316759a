/*
 * Wraps the flag for Android group MMS sending, read from "enabled" inside the
 * "groupMmsSendingAndroid" object and false when missing. Equality compares only that flag.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupMmsSendingAndroid {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupMmsSendingAndroid) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "GroupMmsSendingAndroid(isEnabled=$isEnabled)"
    }
}
