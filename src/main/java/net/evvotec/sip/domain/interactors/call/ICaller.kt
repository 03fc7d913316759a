/*
 * Contract for starting an outgoing call for a number and name.
 */
package net.evvotec.sip.domain.interactors.call

interface ICaller {

    fun showCallNotification(phoneNumber: String, displayName: String)
}
