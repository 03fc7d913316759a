package net.evvotec.sip.ui.mvp.transitions.contactcard

import android.net.Uri

/**
 * Contact card actions. Several arguments are nullable, so implementations must handle null.
 */
interface ContactCardScreenTransitions {

    fun onBackClicked()
    /**
     * participantId may be null when the number has no known participant.
     */
    fun startCall(number: String, participantId: String?)
    fun copyToClipboard(text: String)
    fun onEditClicked()
    fun onDeleteClicked()
    fun openAvatar(avatarUri: Uri?)
    /**
     * A query rather than a navigation step: it returns whether the contact is saved.
     */
    fun isContactSaved(localId: String?): Boolean
    fun sendMessage(userId: String?)
    fun shareAvatar(uri: Uri?)
    fun dialNumber(phoneNumber: String)
    fun showContact(contactId: Long)
    fun openChat(chatId: String)
}
