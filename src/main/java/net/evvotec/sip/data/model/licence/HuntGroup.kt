/*
 * Carries the hunt group licence as one "enabled" flag, false unless the JSON sets it. The private
 * setter means only the class itself and Gson's field writes can change it.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HuntGroup {
    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HuntGroup) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        return isEnabled.hashCode()
    }

    override fun toString(): String {
        return "HuntGroup(isEnabled=$isEnabled)"
    }
}
