/*
 * Holds the three identifiers of a chat item and compares them by value, so instances with equal
 * id, uid and timestamp are equal and hash alike.
 */
package net.evvotec.sip.ui.mvp.model.chat

class ChatItemIds(
    val id: String,
    val uid: String?,
    val timestamp: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatItemIds) return false
        if (id != other.id) return false
        if (uid != other.uid) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null uid hashes to 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + uid.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString() = "ChatItemIds(id=$id, uid=$uid, timestamp=$timestamp)"
}
