package net.evvotec.sip.sip

/**
 * How a call ended, recorded on its session when the stack reports the end: why ([reason]), the
 * SIP status [code] and text, the call's MOS figures, whether it was being recorded, and the
 * stack's call [state] at that moment.
 */
class CallEndInfo(
    @JvmField val reason: Reason,
    @JvmField val code: Int,
    sipInfo: String?,
    @JvmField val mos: MOS?,
    @JvmField val recorded: Boolean,
    @JvmField val state: Int
) {
    enum class Reason {
        HANGUP_BY_USER,
        HANGUP_BY_SUBSCRIBER,
        REJECT,
        FAILURE
    }

    /** Mean opinion scores over the call. */
    class MOS(
        @JvmField val min: Double,
        @JvmField val max: Double,
        @JvmField val avg: Double
    )

    /** The SIP reason text. */
    @JvmField
    val description: String? = sipInfo

    /** Network changes during the call. */
    @JvmField
    var networkChangeCount: Int = 0

    /** A call that was up and then hung up by either side; rejected and failed calls are not. */
    @JvmField
    val isFinished: Boolean = reason == Reason.HANGUP_BY_USER || reason == Reason.HANGUP_BY_SUBSCRIBER

    override fun toString(): String =
        "CallEndInfo(reason=$reason, code=$code, description=$description, recorded=$recorded, state=$state)"
}
