/*
 * Id and display name of a private chat target, as built by ChatMessage.chatRecipient; it is
 * Serializable for Java serialization and equal when both id and name match.
 */
package net.evvotec.anymeeting.meeting.domain.model.chat

import java.io.Serializable

class ChatRecipient(
    val id: Long,
    val name: String
) : Serializable {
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
