/*
 * Holds the nested features of the group MMS licence, which here is only the Android group-MMS
 * sending flag, read from the JSON key of the same name.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupMmsLicenseDetails {
    @Expose
    @SerializedName("groupMmsSendingAndroid")
    var groupMmsSendingAndroid: GroupMmsSendingAndroid? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupMmsLicenseDetails) return false

        if (groupMmsSendingAndroid != other.groupMmsSendingAndroid) return false

        return true
    }

    override fun hashCode(): Int {
        // With a single field the hash is just that field's hash, or 0 when the key was absent and
        // the field stayed null.
        return groupMmsSendingAndroid?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GroupMmsLicenseDetails(groupMmsSendingAndroid=$groupMmsSendingAndroid)"
    }
}
