/*
 * Holds the call state of one line: a fixed line id built from the line number, a call id, and
 * mutable flags that callers read and write directly as fields. reset clears the flags between
 * uses of the line, and setActive sets the active flag and reports whether its value actually
 * changed.
 */
package net.evvotec.sip.sip

class Session internal constructor(lineNumber: Int) {
    /**
     * Fixed at construction, so line number 2 gives "line-2" for the life of the session.
     */
    val lineId: String = "line-$lineNumber"

    /**
     * Starts at -1 until a call id is assigned.
     */
    @JvmField var callId: Int = -1

    @JvmField var held: Boolean = false
    @JvmField var active: Boolean = false
    @JvmField var inConference: Boolean = false
    @JvmField var primaryInConference: Boolean = false
    @JvmField var incoming: Boolean = false
    @JvmField internal var unanswered: Boolean = false

    @JvmField var dialing: Boolean = false
    @JvmField var answered: Boolean = false
    @JvmField var callEndInfo: CallEndInfo? = null
    @JvmField var ciscoGuid: String? = null
    @JvmField var sipCallId: String? = null
    @JvmField var muted: Boolean = false

    /**
     * Clears call-state flags only; incoming, callId, callEndInfo, ciscoGuid and sipCallId keep
     * their values.
     */
    fun reset() {
        held = false
        active = false
        unanswered = false
        dialing = false
        answered = false
        muted = false
        inConference = false
        primaryInConference = false
    }

    /**
     * Returns true only on a real change: false to true gives true, while setting true on an
     * already active session gives false.
     */
    fun setActive(active: Boolean): Boolean {
        val isChanged = this.active != active
        this.active = active
        return isChanged
    }

    companion object
}
