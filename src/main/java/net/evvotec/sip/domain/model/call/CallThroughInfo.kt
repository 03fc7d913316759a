/*
 * Carries the three numbers of a call-through request and an expiry, with Gson names for JSON;
 * equality, hashing and printing cover all four fields.
 */
package net.evvotec.sip.domain.model.call

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallThroughInfo(
    @SerializedName("pstn_number")
    @Expose
    private val userPSTNNumber: String?,
    @SerializedName("user_number")
    @Expose
    private val userDIDNumber: String?,
    @SerializedName("destination")
    @Expose
    private val destinationNumber: String?,
) {
    /**
     * Not a constructor parameter, so every instance made in code carries 60; it still takes part
     * in equals and hashCode.
     */
    @SerializedName("expires")
    @Expose
    private val expires: Int = 60

    /**
     * True only if all three numbers are non-null and non-empty; an empty destination with both
     * user numbers set gives false.
     */
    val isComplete: Boolean
        get() = !userPSTNNumber.isNullOrEmpty() && !userDIDNumber.isNullOrEmpty() && !destinationNumber.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallThroughInfo) return false

        if (userPSTNNumber != other.userPSTNNumber) return false
        if (userDIDNumber != other.userDIDNumber) return false
        if (destinationNumber != other.destinationNumber) return false
        return expires == other.expires
    }

    /**
     * Null numbers hash as 0 and fields fold in with factor 31, covering the same four fields as
     * equals.
     */
    override fun hashCode(): Int {
        var result = userPSTNNumber?.hashCode() ?: 0
        result = 31 * result + (userDIDNumber?.hashCode() ?: 0)
        result = 31 * result + (destinationNumber?.hashCode() ?: 0)
        result = 31 * result + expires
        return result
    }

    override fun toString(): String {
        return "CallThroughInfo(userPSTNNumber=$userPSTNNumber, userDIDNumber=$userDIDNumber, destinationNumber=$destinationNumber, expires=$expires)"
    }
}
