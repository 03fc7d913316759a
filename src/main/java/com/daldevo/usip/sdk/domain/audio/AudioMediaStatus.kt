package com.daldevo.usip.sdk.domain.audio

/**
 * State of a call's audio media, as pjsua_call_media_status numbers it (0 none, 1 active,
 * 2 local hold, 3 remote hold, 4 error); UNKNOWN for any other value.
 */
enum class AudioMediaStatus {
    NONE,
    ACTIVE,
    LOCAL_HOLD,
    REMOTE_HOLD,
    ERROR,
    UNKNOWN
}
