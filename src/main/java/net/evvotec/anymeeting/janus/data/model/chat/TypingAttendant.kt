/*
 * A serializable pair of an optional name and id for someone typing in chat; both default to null,
 * so JSON missing either field still decodes.
 */
package net.evvotec.anymeeting.janus.data.model.chat

import kotlinx.serialization.Serializable

@Serializable
class TypingAttendant(
    val name: String? = null,
    val id: Long? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypingAttendant) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so an instance with both fields null hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypingAttendant(name=$name, id=$id)"
    }
}
