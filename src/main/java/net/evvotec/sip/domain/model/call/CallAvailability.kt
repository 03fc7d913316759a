package net.evvotec.sip.domain.model.call

/**
 * Whether a call can be placed now, and if not, why: no network, SIP not registered, or the callee
 * offline.
 */
enum class CallAvailability {
    Available,
    NoConnection,
    NotRegistered,
    SipNotRegistered,
    Offline
}
