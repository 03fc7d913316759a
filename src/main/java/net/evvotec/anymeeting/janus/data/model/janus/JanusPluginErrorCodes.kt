/*
 * Numeric plugin error codes grouped by handle kind: video room, SIP, and issues common to any
 * handle, each constant carrying its code.
 */
package net.evvotec.anymeeting.janus.data.model.janus

abstract class JanusPluginErrorCodes {

    enum class VideoHandleIssue(val code: Int) {
        JOIN_FIRST(424),
        ALREADY_JOINED(425),
        NO_SUCH_ROOM(426),
        ALREADY_PUBLISHED(434),
        NOT_PUBLISHED(435),
        ID_EXISTS(436),
        INVALID_SDP(437)
    }

    enum class SIPHandleIssue(val code: Int) {
        WRONG_STATE(447),
        LIBSOFIA_ERROR(449),
        IO_ERROR(450),
        NO_SUCH_CALLID(454)
    }

    enum class CommonHandleIssue(val code: Int) {
        NOT_FOUND(459),
        PLUGIN_ATTACH(461),
        PLUGIN_MESSAGE(462),
        TRICKLE_INVALID_STREAM(466),
        UNEXPECTED_ANSWER(469),
        /**
         * 471 is also JanusErrorCodes.SessionIssue.WEBRTC_STATE, so a number alone does not tell
         * which enum applies.
         */
        ALREADY_BACKEND(471),
        DIFFERENT_SERVER(472),
        PLUGIN_SESSION_NOT_FOUND(473),
        /**
         * Codes 500 to 504 reuse the HTTP server-error numbers.
         */
        INTERNAL_ERROR(500),
        BAD_GATEWAY(502),
        SERVICE_UNAVAILABLE(503),
        GATEWAY_TIMEOUT(504)
    }
}
