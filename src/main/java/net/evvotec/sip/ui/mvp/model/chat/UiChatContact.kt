/*
 * Carries a chat participant's contact details, with equality and hash code defined over all five
 * fields; UiChatInteractionHolder relies on this equality when comparing holders.
 */
package net.evvotec.sip.ui.mvp.model.chat

class UiChatContact(
    val jid: String,
    val name: String?,
    val photoUri: String?,
    val email: String?,
    val uid: String?
) {

    /**
     * Only jid is non-null; the other four may be null, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiChatContact) return false

        if (this.jid != other.jid) return false
        if (this.name != other.name) return false
        if (this.photoUri != other.photoUri) return false
        if (this.email != other.email) return false
        return this.uid == other.uid
    }

    /**
     * Uses 0 for each null field, so equal contacts get equal hashes.
     */
    override fun hashCode(): Int {
        var result: Int = this.jid.hashCode()
        result = 31 * result + (if (this.name != null) this.name.hashCode() else 0)
        result = 31 * result + (if (this.photoUri != null) this.photoUri.hashCode() else 0)
        result = 31 * result + (if (this.email != null) this.email.hashCode() else 0)
        result = 31 * result + (if (this.uid != null) this.uid.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "UiChatContact(jid=" + this.jid +
                ", name=" + this.name +
                ", photoUri=" + this.photoUri +
                ", email=" + this.email +
                ", uid=" + this.uid +
                ")"
    }
}
