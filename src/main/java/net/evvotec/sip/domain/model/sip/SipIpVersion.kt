package net.evvotec.sip.domain.model.sip

/**
 * The IP version of the SIP transport the account registered over; UNKNOWN until it registers.
 * Sent in registration broadcasts as a Serializable extra.
 */
enum class SipIpVersion {
    V4,
    V6,
    DUAL,
    UNKNOWN
}
