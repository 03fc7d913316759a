/*
 * Describes one meeting notification by its Type, an untyped data payload, an optional
 * clickableViews array and a remove flag. Equality and hashing use only type and data, so
 * clickableViews and remove never decide whether two notifications match.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

class MeetingNotification(
    val type: Type,
    val data: Any? = null,
    val clickableViews: Array<Int>? = null,
    val remove: Boolean = false
) {
    /**
     * Two notifications with the same type and equal data are equal even if one has remove set and
     * the other does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as MeetingNotification
        if (type != other.type) return false
        if (data != other.data) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, with a null data counted as 0, so equal
     * notifications always share a hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString prints the array's elements, while interpolating the array directly
        // would print only its identity.
        return "MeetingNotification(type=$type, data=$data, clickableViews=${clickableViews?.contentToString()}, remove=$remove)"
    }

    enum class Type {
        SECURITY_RESTRICTIONS,
        SCREENSHARE_STARTED,
        SCREENSHARE_ENDED,
        SCREENSHARE_INTERRUPTED_NETWORK,
        SCREENSHARE_INTERRUPTED_RECORDING,
        ATTENDEE_LIST_CHANGE,
        ANNOTATION,
        MUTE_STATE,
        LOCK,
        RECORDING,
        E2EE_DISABLED,
        JOIN_REQUEST,
        VOLUME,
        VIDEO_MODE,
        PAGINATION,
        ERROR,
        CHAT_MESSAGE,
        CLEAR_CHAT_MESSAGE,
        PRIVATE_CHAT_MESSAGE_ERROR,
        MESSAGE_TO_WAITING_ROOM,
        FORCE_VIDEO_MUTE,
        OTHER,
    }
}
