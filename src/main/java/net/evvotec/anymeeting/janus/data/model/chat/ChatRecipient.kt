/*
 * Holds a chat recipient's numeric id and name, with equality and hashing defined by both fields
 * so that equal recipients match in sets and as map keys.
 */
package net.evvotec.anymeeting.janus.data.model.chat

class ChatRecipient(
    val id: Long,
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatRecipient) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatRecipient(id=$id, name=$name)"
    }
}
