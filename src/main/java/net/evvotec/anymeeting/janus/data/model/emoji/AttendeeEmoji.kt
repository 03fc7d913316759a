/*
 * A plain value object for one attendee's emoji reaction: it holds the attendee's id, an optional
 * display name and the reaction string. Two instances are equal when all three fields match.
 */
package net.evvotec.anymeeting.janus.data.model.emoji

public class AttendeeEmoji(
    public val attendantId: String,
    public val attendantName: String?,
    public val reaction: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AttendeeEmoji) {
            return false
        }
        if (attendantId != other.attendantId) {
            return false
        }
        if (attendantName != other.attendantName) {
            return false
        }
        if (reaction != other.reaction) {
            return false
        }
        return true
    }

    /**
     * The hash folds the fields in order as ((id*31 + name)*31) + reaction, and a null name counts
     * as 0. For example, if the id hashes to 1, the name is null and the reaction hashes to 2, the
     * result is (31 + 0)*31 + 2 = 963.
     */
    override fun hashCode(): Int {
        val hashCode = attendantId.hashCode() * 31
        val name = attendantName
        return reaction.hashCode() + ((hashCode + (name?.hashCode() ?: 0)) * 31)
    }

    override fun toString(): String {
        val sb = StringBuilder("AttendeeEmoji(attendantId=")
        sb.append(attendantId)
        sb.append(", attendantName=")
        sb.append(attendantName)
        sb.append(", reaction=")
        return sb.append(reaction).append(")").toString()
    }
}
