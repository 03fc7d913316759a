/*
 * Holds a decoded notes recipient update, taking the recipient from the newValue key; both fields
 * are null when absent.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.notes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotesRecipientUpdate(
    @SerialName("newValue")
    val notesRecipient: NotesRecipient? = null,
    val attendantId: String? = null
)
