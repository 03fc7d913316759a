/*
 * Models the group MMS licence as an enabled flag from "enabled" plus nested details from
 * "features". ChatLicenseMessagingDetails reaches it under "groupMms", and both fields feed equals
 * and hashCode.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupMmsLicense {
    @Expose
    @SerializedName("features")
    var groupMmsDetails: GroupMmsLicenseDetails? = null
        private set

    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupMmsLicense) return false

        // Checks the cheap boolean first, so the nested details comparison runs only when the
        // flags already agree.
        if (isEnabled != other.isEnabled) return false
        if (groupMmsDetails != other.groupMmsDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + (groupMmsDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GroupMmsLicense(isEnabled=$isEnabled, groupMmsDetails=$groupMmsDetails)"
    }
}
