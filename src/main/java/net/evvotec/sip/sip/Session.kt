package net.evvotec.sip.sip

class Session internal constructor(lineNumber: Int) {
    val lineId: String = "line-$lineNumber"

    var callId: Int = -1

    var ringing: Boolean = false
    var onHold: Boolean = false
    var connected: Boolean = false
    var video: Boolean = false
    var muted: Boolean = false
    internal var transferring: Boolean = false

    var conference: Boolean = false
    var recording: Boolean = false
    var callEndInfo: CallEndInfo? = null
    var remoteUri: String? = null
    var remoteName: String? = null
    var secure: Boolean = false

    /**
     * Clears call-state flags only; muted, callId, callEndInfo, remoteUri and remoteName keep
     * their values.
     */
    fun reset() {
        ringing = false
        onHold = false
        transferring = false
        conference = false
        recording = false
        secure = false
        connected = false
        video = false
    }

    /**
     * Always stores the value, and returns true only when it differed from the previous one.
     */
    fun setOnHold(onHold: Boolean): Boolean {
        val isChanged = this.onHold != onHold
        this.onHold = onHold
        return isChanged
    }

    companion object
}
