/*
 * Wraps a notes recipient in a RecipientValue payload and serializes it through the shared
 * JsonParser encoder, so the recipient appears under the JSON key newValue.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.notes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient

class MessageSetNotesRecipient(
    type: String,
    name: String,
    payload: Any? = null
) : NodeClientEvent<MessageSetNotesRecipient.RecipientValue>(type, name, payload) {

    @Serializable
    data class RecipientValue(
        @SerialName("newValue")
        val recipient: NotesRecipient
    )
    
    override fun serializePayload(): String {
        /**
         * The safe cast turns a payload of any other type, or the default null, into null, which
         * is encoded as JSON null instead of throwing.
         */
        return JsonParser.encoder.encodeToString(payload as? RecipientValue)
    }
}
