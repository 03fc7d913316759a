package net.evvotec.anymeeting.meeting.data.model.mapper

import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage

class MeetingChatDataMapper {

    /**
     * Emoji shortcodes and their unicode form; while nothing sets it, messages are sent and shown as
     * they are.
     */
    internal var emojiMap: Map<String, String> = emptyMap()

    fun toChatMessage(chatMessage: net.evvotec.anymeeting.janus.data.model.chat.ChatMessage): ChatMessage? {
        // A message is kept only when it has text and is either a notification or has a sender
        // name. It also needs a time.
        if (chatMessage.message != null && (chatMessage.isNotification == true || chatMessage.attendantName != null)) {
            chatMessage.time?.let {
                return ChatMessage(
                    email = chatMessage.email,
                    attendantId = chatMessage.attendantId,
                    imageUrl = chatMessage.imageUrl,
                    message = transformMessageEmojisToUnicode(chatMessage.message),
                    attendantName = chatMessage.attendantName.orEmpty(),
                    time = it,
                    isUserMessage = chatMessage.isUserMessage,
                    isNotification = chatMessage.isNotification == true,
                    senderSupportsPrivateMeetingChat = chatMessage.senderSupportsPrivateMeetingChat ?: false,
                    respondantName = chatMessage.respondantName,
                    respondId = chatMessage.respondId,
                    translationParams = chatMessage.translationParams
                )
            }
        }
        // Null means the message is dropped.
        return null
    }

    /**
     * Replaces `:shortcode:` emojis with their unicode form from the emoji map.
     *
     * @param message: Message that may contain emoji shortcodes
     * @return the message with known shortcodes replaced; unknown ones are left as they are.
     */
    internal fun transformMessageEmojisToUnicode(message: String): String {
        return emojiRegex.replace(message) {
            // The key includes the colons, for example ":smile:".
            emojiMap[it.value] ?: it.value
        }
    }

    companion object {
        /**
         * Only lowercase letters, digits, "_" and "-" match, so ":Smile:" is left unchanged.
         */
        private val emojiRegex = Regex(":[a-z0-9_-]+:")
    }
}
