/*
 * Names who receives notes, serialized as the strings "all" and "hostOnly".
 */
package net.evvotec.anymeeting.janus.data.model.node.message.notes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotesRecipient {
    @SerialName("all")
    ALL,
    @SerialName("hostOnly")
    HOST_ONLY
}
