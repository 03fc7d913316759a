/*
 * A serializable wrapper around a list of attendee ids whose hands are raised. The list may be
 * null, and null is the default when the field is absent.
 */
package net.evvotec.anymeeting.janus.data.model.emoji

import kotlinx.serialization.Serializable

@Serializable
public class RaisedHands(public val raisedHands: List<Long>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RaisedHands) {
            return false
        }
        if (raisedHands != other.raisedHands) {
            return false
        }
        return true
    }

    /**
     * A null list hashes to 0, while an empty list uses the list's own hash.
     */
    override fun hashCode(): Int {
        val list = raisedHands
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RaisedHands(raisedHands=" + raisedHands + ")"
    }
}
