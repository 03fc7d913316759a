/*
 * Immutable chat entry holding sender details, text, timestamp, direction and notification flags,
 * a reply target and optional translation parameters. The chatRecipient getter picks the other
 * party by direction and builds a new ChatRecipient on each read, so callers must compare
 * recipients with equals, not identity. Equality and hashing cover all twelve constructor fields.
 */
package net.evvotec.anymeeting.meeting.domain.model.chat

import net.evvotec.anymeeting.janus.data.model.chat.ChatMessageTranslationParams

class ChatMessage(
    val email: String?,
    val attendantId: Long?,
    val imageUrl: String?,
    val message: String,
    val attendantName: String?,
    val time: Long,
    val isUserMessage: Boolean,
    val isNotification: Boolean,
    val senderSupportsPrivateMeetingChat: Boolean,
    val respondId: Long?,
    val respondantName: String?,
    val translationParams: ChatMessageTranslationParams?
) {
    /**
     * The other party of the message as a private chat recipient: the sender of a received
     * message, the respondent of an own one. Null (everyone) when that party's id is unknown.
     */
    val chatRecipient: ChatRecipient?
        get() = if (isUserMessage) {
            // For an own message the respondent is the target: respondId 7 with a null
            // respondantName gives ChatRecipient(7, ""), while a null respondId gives null
            // whatever the name.
            respondId?.let { ChatRecipient(it, respondantName.orEmpty()) }
        } else {
            // For a received message the sender is the target, built the same way from attendantId
            // and attendantName.
            attendantId?.let { ChatRecipient(it, attendantName.orEmpty()) }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChatMessage) return false

        if (email != other.email) return false
        if (attendantId != other.attendantId) return false
        if (imageUrl != other.imageUrl) return false
        if (message != other.message) return false
        if (attendantName != other.attendantName) return false
        // time is part of equality, so the same text from the same sender at two timestamps counts
        // as two messages.
        if (time != other.time) return false
        if (isUserMessage != other.isUserMessage) return false
        if (isNotification != other.isNotification) return false
        if (senderSupportsPrivateMeetingChat != other.senderSupportsPrivateMeetingChat) return false
        if (respondId != other.respondId) return false
        if (respondantName != other.respondantName) return false
        // translationParams compares through ChatMessageTranslationParams' own equals, and two
        // nulls are equal.
        if (translationParams != other.translationParams) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields add 0 to the 31-based hash, matching equals, which treats two nulls as
        // equal.
        var result = email?.hashCode() ?: 0
        result = 31 * result + (attendantId?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        result = 31 * result + (attendantName?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + isUserMessage.hashCode()
        result = 31 * result + isNotification.hashCode()
        result = 31 * result + senderSupportsPrivateMeetingChat.hashCode()
        result = 31 * result + (respondId?.hashCode() ?: 0)
        result = 31 * result + (respondantName?.hashCode() ?: 0)
        result = 31 * result + (translationParams?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "ChatMessage(email=$email, attendantId=$attendantId, imageUrl=$imageUrl, message=$message, " +
                "attendantName=$attendantName, time=$time, isUserMessage=$isUserMessage, " +
                "isNotification=$isNotification, senderSupportsPrivateMeetingChat=$senderSupportsPrivateMeetingChat, " +
                "respondId=$respondId, respondantName=$respondantName, translationParams=$translationParams)"
    }
}
