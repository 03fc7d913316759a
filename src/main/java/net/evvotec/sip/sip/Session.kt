package net.evvotec.sip.sip

class Session internal constructor(lineNumber: Int) {
    val lineId: String = "line-$lineNumber"

    @JvmField var callId: Int = -1

    @JvmField var ringing: Boolean = false
    @JvmField var onHold: Boolean = false
    @JvmField var connected: Boolean = false
    @JvmField var video: Boolean = false
    @JvmField var incoming: Boolean = false
    @JvmField internal var transferring: Boolean = false

    @JvmField var conference: Boolean = false
    @JvmField var recording: Boolean = false
    @JvmField var callEndInfo: CallEndInfo? = null
    @JvmField var ciscoGuid: String? = null
    @JvmField var sipCallId: String? = null
    @JvmField var muted: Boolean = false

    /**
     * Clears call-state flags only; incoming, callId, callEndInfo, ciscoGuid and sipCallId keep
     * their values.
     */
    fun reset() {
        ringing = false
        onHold = false
        transferring = false
        conference = false
        recording = false
        muted = false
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
