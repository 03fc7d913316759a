/*
 * Reaction of one attendee with a string attendee id, an optional name and a ReactionType,
 * compared by value over all three fields.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

class EmojiReaction(
    val attendeeId: String,
    val attendeeName: String?,
    val reactionType: ReactionType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EmojiReaction) return false

        if (attendeeId != other.attendeeId) return false
        if (attendeeName != other.attendeeName) return false
        if (reactionType != other.reactionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = attendeeId.hashCode()
        // A null name adds 0, so reactions with null names from the same attendee and of the same
        // type hash alike and compare equal.
        result = 31 * result + (attendeeName?.hashCode() ?: 0)
        result = 31 * result + reactionType.hashCode()

        return result
    }

    override fun toString(): String {
        return "EmojiReaction(attendeeId=$attendeeId, attendeeName=$attendeeName, reactionType=$reactionType)"
    }
}
