/*
 * Chat text held with its timestamp while not yet delivered; equality and hash use both fields, so
 * the same text queued at two times counts as two messages.
 */
package net.evvotec.anymeeting.meeting.domain.model.chat

class UndeliveredChatMessage(
    val message: String,
    val time: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UndeliveredChatMessage) return false

        if (message != other.message) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + time.hashCode()

        return result
    }

    override fun toString(): String {
        return "UndeliveredChatMessage(message=$message, time=$time)"
    }
}
