/*
 * Groups Janus error constants in nested enums; SessionIssue pairs each constant with its numeric
 * code.
 */
package net.evvotec.anymeeting.janus.data.model.janus

abstract class JanusErrorCodes {

    /**
     * Join has no numeric code, unlike SessionIssue.
     */
    enum class Join {
        ROOM_JOIN_FAILED
    }

    enum class SessionIssue(val code: Int) {
        NOT_FOUND(404),
        INVALID_REQUEST_PATH(457),
        SESSION_DEAD(458),
        WEBRTC_STATE(471),
        UNKNOWN_ERROR(490),
        PLUGIN_UNKNOWN_ERROR(499)
    }
}
