/*
 * Groups the three messaging feature licences read from the "instant", "sms" and "groupMms" JSON
 * keys, each null when its key is absent. Callers can only read them, since every setter is
 * private.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatLicenseMessagingDetails {
    @Expose
    @SerializedName("instant")
    var chatInstantLicense: ChatInstantLicense? = null
        private set

    @Expose
    @SerializedName("sms")
    var chatSmsLicense: ChatSmsLicense? = null
        private set

    @Expose
    @SerializedName("groupMms")
    var groupMmsLicense: GroupMmsLicense? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatLicenseMessagingDetails) return false

        // Compares the same three fields that feed hashCode, so equal objects always get equal
        // hashes.
        if (chatSmsLicense != other.chatSmsLicense) return false
        if (groupMmsLicense != other.groupMmsLicense) return false
        if (chatInstantLicense != other.chatInstantLicense) return false

        return true
    }

    override fun hashCode(): Int {
        // The order here is sms, groupMms, instant, which differs from the declaration order but
        // is fixed. With only sms present and disabled the result is 1237*31*31 = 1188757, and
        // with all three null it is 0.
        var result = chatSmsLicense?.hashCode() ?: 0
        result = 31 * result + (groupMmsLicense?.hashCode() ?: 0)
        result = 31 * result + (chatInstantLicense?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatLicenseMessagingDetails(chatSmsLicense=$chatSmsLicense, groupMmsLicense=$groupMmsLicense, chatInstantLicense=$chatInstantLicense)"
    }
}
