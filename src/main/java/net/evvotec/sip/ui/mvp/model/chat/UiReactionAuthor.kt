/*
 * Describes one person who reacted, for the list of reaction authors, and orders authors with the
 * current user first.
 */
package net.evvotec.sip.ui.mvp.model.chat

class UiReactionAuthor(
    val jid: String,
    val displayName: String,
    val details: String,
    val isCurrentUser: Boolean,
    val avatarUri: String?,
    val avatarIcon: Int,
    val order: Int
) : Comparable<UiReactionAuthor> {

    /**
     * The current user sorts ahead of any other author; everyone else is ordered by order
     * descending, so order 5 comes before order 3.
     */
    override fun compareTo(other: UiReactionAuthor): Int {
        return when {
            this.isCurrentUser -> -1
            other.isCurrentUser -> 1
            else -> other.order.compareTo(this.order)
        }
    }

    /**
     * Compares all seven fields, including order and the avatar values, so an author is equal only
     * to an identical copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiReactionAuthor) return false
        if (this.jid != other.jid) return false
        if (this.displayName != other.displayName) return false
        if (this.details != other.details) return false
        if (this.isCurrentUser != other.isCurrentUser) return false
        if (this.avatarUri != other.avatarUri) return false
        if (this.avatarIcon != other.avatarIcon) return false
        return this.order == other.order
    }

    /**
     * Mirrors equals field by field; a null avatarUri adds 0, and order.hashCode() gives the same
     * value as adding order directly.
     */
    override fun hashCode(): Int {
        var result = this.jid.hashCode()
        result = 31 * result + this.displayName.hashCode()
        result = 31 * result + this.details.hashCode()
        result = 31 * result + this.isCurrentUser.hashCode()
        result = 31 * result + (if (this.avatarUri != null) this.avatarUri.hashCode() else 0)
        result = 31 * result + this.avatarIcon
        result = 31 * result + this.order.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiReactionAuthor(" +
                "jid=$jid, " +
                "displayName=$displayName, " +
                "details=$details, " +
                "isCurrentUser=$isCurrentUser, " +
                "avatarUri=$avatarUri, " +
                "avatarIcon=$avatarIcon, " +
                "order=$order)"
    }


}
