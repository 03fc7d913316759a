package net.evvotec.sip.domain.interactors.call

/**
 * Told when a SIP request could not go out because the account is not registered.
 */
interface ISIPInfoCallback {
    fun onSipNotRegistered()
}
