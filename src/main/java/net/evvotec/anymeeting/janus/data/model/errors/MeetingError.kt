/*
 * Meeting failure carried as an exception, tagged with a Type and optional detail text.
 */
package net.evvotec.anymeeting.janus.data.model.errors

/**
 * The message embeds both values, so a null detail appears as the text null.
 */
class MeetingError(val type: Type, val detail: String?) : Exception("Meeting error $type: $detail") {
    enum class Type {
        MEETING_FULL,
        MEETING_LOCKED,
        MEETING_LOCKED_AND_DECLINED,
        KICKED_FROM_MEETING,
        MEETING_COMPLETED,
        USER_ALREADY_EXISTS,
        UNKNOWN
    }

}
