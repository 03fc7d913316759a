package net.evvotec.sip.domain.model.call

/**
 * Problems the user can report about a call. The report dialog lists them in this order.
 */
enum class CallIssue {
    CANNOT_CONNECT,
    ECHO,
    FROZEN,
    ROBOTIC,
    WONT_END,
    CALL_DROPPED,
    POOR_QUALITY,
    NO_AUDIO
}
