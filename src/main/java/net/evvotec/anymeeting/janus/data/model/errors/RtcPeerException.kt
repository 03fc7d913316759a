/*
 * Peer connection failure exception classified by ErrorType, covering stages such as init, ICE,
 * room join or SDP.
 */
package net.evvotec.anymeeting.janus.data.model.errors

/**
 * detail is folded into the message but not stored, and no Throwable is passed to Exception, so
 * cause stays null.
 */
class RtcPeerException(val errorType: ErrorType, detail: String? = null) :
    Exception("Peer connection error $errorType: $detail, cause=null") {

    enum class ErrorType {
        PEER_INIT_FAILED,
        ICE_CONNECT_ERROR,
        JOIN_ROOM_FAILED,
        JOIN_AND_CONFIGURE_ROOM_FAILED,
        START_ROOM_FAILED,
        ATTACH_ROOM_FAILED,
        CONFIGURE_ROOM_FAILED,
        SWITCH_ROOM_FAILED,
        SIP_CONNECT_ERROR,
        ATTACH_PLUGIN_FAILED,
        SCREEN_SHARE_PERMISSION_ABORTED,
        SDP_FAILED,
        UNKNOWN
    }

}
