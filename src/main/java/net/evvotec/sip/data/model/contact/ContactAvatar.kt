/*
 * Holds one contact avatar as Gson reads it from JSON. Only the avatar text is readable from
 * outside, while both ids still take part in equality and hashing.
 */
package net.evvotec.sip.data.model.contact

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ContactAvatar {
    @SerializedName("avatarId")
    @Expose
    private var avatarId: String = ""

    @SerializedName("contactId")
    @Expose
    private var contactId: String = ""

    /**
     * Filled from the JSON key "avatar", not "avatarBase64".
     */
    @SerializedName("avatar")
    @Expose
    var avatarBase64: String = ""
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactAvatar) return false

        if (avatarId != other.avatarId) return false
        if (contactId != other.contactId) return false
        if (avatarBase64 != other.avatarBase64) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatarId.hashCode()
        result = 31 * result + contactId.hashCode()
        result = 31 * result + avatarBase64.hashCode()
        return result
    }

    /**
     * Prints the whole avatar text, so the output grows with the image data.
     */
    override fun toString(): String {
        return "ContactAvatar(" +
                "avatarId=$avatarId, " +
                "contactId=$contactId, " +
                "avatarBase64=$avatarBase64" +
                ")"
    }
}
