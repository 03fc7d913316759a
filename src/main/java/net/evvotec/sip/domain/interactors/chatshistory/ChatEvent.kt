/*
 * Defines the closed set of chat changes, each case carrying only what it concerns: a chat, a
 * message, an update object, a draft, or a chatJid with its new flag or time. All cases but one
 * are data classes, so equality, hashing and text come from their fields; Ignored is a single
 * shared instance.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate

public sealed class ChatEvent {

    // The constructor takes the chat first, while equality, hashing and text start with the message.
    public class ChatWithNewMessage(
        public val newChat: Chat?,
        public val newMessage: Message
    ) : ChatEvent() {

        /**
         * Checks identity, then type, then message and then chat; two events whose chats are both
         * null are equal when their messages are.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatWithNewMessage) return false
            if (newMessage != other.newMessage) return false
            return newChat == other.newChat
        }

        /**
         * Combines the message hash with the chat hash, using 0 for a null chat, so it agrees with
         * equals; for example, a message hash of 2 and a null chat give 2 * 31 + 0 = 62.
         */
        override fun hashCode(): Int = newMessage.hashCode() * 31 + (newChat?.hashCode() ?: 0)

        override fun toString(): String = "ChatWithNewMessage(message=$newMessage, chat=$newChat)"
    }

    public data class ChatIndirectUpdate(public val chat: Chat) : ChatEvent()

    public data class AddedChatUpdate(
        public val chat: Chat
    ) : ChatEvent()

    public data class SubjectUpdate(
        public val updateEvent: MessageSubjectUpdate
    ) : ChatEvent()

    public data class AffiliationUpdate(
        public val updateEvent: MessageAffiliationUpdate
    ) : ChatEvent()

    public data class DraftUpdated(
        public val draft: ChatMessageDraft
    ) : ChatEvent()

    public data class LastReadChatTimeUpdated(
        public val chatJid: String,
        public val time: Long
    ) : ChatEvent()

    public data class HideUpdate(
        public val chatJid: String,
        public val isHidden: Boolean
    ) : ChatEvent()

    public data class PinStatusUpdated(
        public val chatJid: String,
        public val pinTimestamp: Long
    ) : ChatEvent()

    public data class MuteStatusUpdated(
        public val chatJid: String,
        public val isMuted: Boolean
    ) : ChatEvent()

    public data class MarkedAsUnreadSignUpdated(
        public val chatJid: String,
        public val isMarked: Boolean
    ) : ChatEvent()

    /**
     * Carries no fields, so every use refers to the same object and equals any other Ignored
     * reference.
     */
    public data object Ignored : ChatEvent()
}
