/*
 * Carries a meeting failure as a Serializable value. It holds a Type tag, an optional message and
 * optional MeetingJoinData, and two errors compare and hash by all three.
 */
package net.evvotec.anymeeting.meeting.domain.exceptions

import java.io.Serializable

import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

/**
 * Java serialization of an error whose joinData is non-null only works if MeetingJoinData is
 * serializable too.
 */
class MeetingError(
    val type: Type,
    val message: String? = null,
    val joinData: MeetingJoinData? = null
) : Serializable {

    /**
     * Returns true only when type, message and joinData all match. Two null messages count as
     * equal, and joinData is compared by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingError) return false

        if (type != other.type) return false
        if (message != other.message) return false
        if (joinData != other.joinData) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, multiplying by 31 and counting a null
     * field as 0, so equal errors always share a hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (joinData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingError(type=$type, message=$message, joinData=$joinData)"
    }

    /**
     * Kotlin enums are Serializable by themselves, so the tag survives serialization with the
     * error.
     */
    enum class Type {
        EMAIL_LOGGED_IN,
        EMAIL_INVALID,
        NOT_FOUND,
        NOT_HOSTING,
        WRONG_MEETING_URL,
        WRONG_MEETING_CODE,
        NO_INTERNET,
        COMPLETED,
        KICKED,
        HOST_FINISHED_MEETING,
        ARCHIVED,
        NOT_STARTED,
        LOCKED,
        LOCKED_LOBBY,
        LOCKED_AND_DECLINED,
        FULL,
        ALREADY_STARTED,
        STARTING_SECOND_MEETING,
        JOINING_SECOND_MEETING,
        NOT_AUTHORIZED,
        SERVER_ERROR,
        MCU_MEETING,
        SECURED_MEETING,
        SECURED_MEETING_URL_INVALID,
        SECURED_MEETING_PASSWORD_INVALID,
        JOIN_CANCELLED,
        JOIN_BEFORE_HOST_FAILED
    }
}
