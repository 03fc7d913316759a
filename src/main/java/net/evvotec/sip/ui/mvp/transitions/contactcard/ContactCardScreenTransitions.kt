package net.evvotec.sip.ui.mvp.transitions.contactcard

import android.net.Uri

/**
 * Contact card actions. Several arguments are nullable, so implementations must handle null.
 */
interface ContactCardScreenTransitions {

    fun onBackClicked()
    /**
     * dtmfCode may be null when the number has no DTMF extension.
     */
    fun startCall(number: String, dtmfCode: String?)
    fun openSmsChat(phoneNumber: String)
    fun openEditStatusMessage()
    fun openPresenceStatusSelection()
    fun editPersonalContact(personalContactUri: Uri?)
    /**
     * Returns whether an email client was started for the address.
     */
    fun sendEmail(email: String?): Boolean
    fun openUrl(url: String?)
    fun editConferenceBridge(conferenceBridgeUri: Uri?)
    fun createPersonalContact(phoneNumber: String)
    fun editMobileContact(contactId: Long)
    fun openChat(jid: String)
}
