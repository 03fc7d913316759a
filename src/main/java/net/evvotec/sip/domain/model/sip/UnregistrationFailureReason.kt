package net.evvotec.sip.domain.model.sip

/**
 * Why unregistering from SIP failed: Common for an error from the stack, ThereIsIncomingCall when
 * it is refused because a call is coming in. Sent as a Serializable broadcast extra.
 */
enum class UnregistrationFailureReason {
    Common,
    ThereIsIncomingCall
}
