/*
 * Lists the transports a SIP connection can use: UDP, TCP or TLS.
 */
package net.evvotec.sip.domain.model.sip

enum class SipTransportType {
    UDP,
    TCP,
    TLS
}
