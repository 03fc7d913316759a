/*
 * Gson model for a contact-center lookup reply, filled from the popID, hasContactCenter and
 * clientID keys defined in ResponseKeys. Callers can read popID and hasContactCenter, but only
 * this class can assign them.
 */
package net.evvotec.sip.data.model.teleagent

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class HasContactCenterResponse {
    @SerializedName(ResponseKeys.POP_ID)
    @Expose
    lateinit var popID: String
        private set

    @SerializedName(ResponseKeys.HAS_CONTACT_CENTER)
    @Expose
    var hasContactCenter: Boolean = false
        private set

    @SerializedName(ResponseKeys.CLIENT_ID)
    @Expose
    private lateinit var clientID: String

    /**
     * popID and clientID are lateinit, so equals, hashCode and toString throw if called on an
     * instance where they were never set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HasContactCenterResponse) return false

        if (popID != other.popID) return false
        if (hasContactCenter != other.hasContactCenter) return false
        if (clientID != other.clientID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = popID.hashCode()
        result = 31 * result + hasContactCenter.hashCode()
        result = 31 * result + clientID.hashCode()
        return result
    }

    override fun toString(): String {
        return "HasContactCenterResponse(" +
            "popID=$popID, " +
            "hasContactCenter=$hasContactCenter, " +
            "clientID=$clientID)"
    }
}
