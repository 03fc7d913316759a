/*
 * Serializable incoming chat message whose properties are all nullable or defaulted and mapped to
 * JSON keys by SerialName, so partial payloads still decode.
 */
package net.evvotec.anymeeting.janus.data.model.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isNotification and senderSupportsPrivateMeetingChat give false when the key is missing, but an
 * explicit JSON null decodes as null, so callers must handle both.
 */
@Serializable
data class ChatMessage(
    @SerialName("email") val email: String? = null,
    @SerialName("id") val attendantId: Long? = null,
    @SerialName("imageURL") val imageUrl: String? = null,
    @SerialName("message") val message: String? = null,
    @SerialName("name") val attendantName: String? = null,
    @SerialName("time") val time: Long? = null,
    @SerialName("notification") val isNotification: Boolean? = false,
    @SerialName("senderSupportsPrivateMeetingChat") val senderSupportsPrivateMeetingChat: Boolean? = false,
    @SerialName("respondId") val respondId: Long? = null,
    @SerialName("respondantName") val respondantName: String? = null,
    @SerialName("translation") val translationParams: ChatMessageTranslationParams? = null
) {
    // Serialized, but not part of equals/hashCode/toString
    var isUserMessage: Boolean = false
}
