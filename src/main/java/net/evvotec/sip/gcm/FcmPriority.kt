package net.evvotec.sip.gcm

/** The priority a push was sent with and delivered at. */
enum class FcmPriority {
    HIGH,
    NORMAL,
    UNKNOWN
}
