/*
 * Represents one reaction shown under a message, with its icon, its count and whether the current
 * user added it.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class UiMessageReaction(
    val reactionId: String,
    val reactionIconRes: Int,
    val counter: Int,
    val order: Int,
    val isCurrentUserReacted: Boolean
) : Parcelable, Comparable<UiMessageReaction> {

    /**
     * Orders reactions by order ascending, so sorting a list puts order 0 before order 1; counter
     * plays no part.
     */
    override fun compareTo(other: UiMessageReaction): Int {
        return order.compareTo(other.order)
    }

    /**
     * Unlike compareTo, equality checks all five fields, so a change of counter or
     * isCurrentUserReacted makes the reaction unequal to its old copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiMessageReaction) return false
        if (this.reactionId != other.reactionId) return false
        if (this.reactionIconRes != other.reactionIconRes) return false
        if (this.counter != other.counter) return false
        if (this.order != other.order) return false
        return this.isCurrentUserReacted == other.isCurrentUserReacted
    }

    override fun hashCode(): Int {
        var result = this.reactionId.hashCode()
        result = 31 * result + this.reactionIconRes
        result = 31 * result + this.counter
        result = 31 * result + this.order
        result = 31 * result + this.isCurrentUserReacted.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiMessageReaction(" +
                "reactionId=$reactionId, " +
                "reactionIconRes=$reactionIconRes, " +
                "counter=$counter, " +
                "order=$order, " +
                "isCurrentUserReacted=$isCurrentUserReacted)"
    }
}
