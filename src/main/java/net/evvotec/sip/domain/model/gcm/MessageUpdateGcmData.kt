/*
 * Carries an edited or updated chat message with its version, new text and the sender's first and
 * last name.
 */
package net.evvotec.sip.domain.model.gcm

data class MessageUpdateGcmData(
    val stanzaId: String,
    val senderJid: String,
    val chatJid: String,
    val isGroupChat: Boolean,
    val version: Int,
    val isEditedOperation: Boolean,
    val text: String,
    val senderFirstName: String,
    val senderLastName: String
)
