package net.evvotec.sip.data.model.messaging.mapper

import java.lang.ref.WeakReference
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.packet.Message

class SingleChatWrapper constructor(chatJid: String, chat: Chat) : ChatWrapper(chatJid) {
    val chatRef = WeakReference(chat)

    override fun send(message: Message) {
        // Once the chat has been collected, the message is dropped silently.
        val chat = chatRef.get() ?: return

        // Only chat and normal messages are sent; any other type throws.
        when (message.type) {
            Message.Type.`chat`, Message.Type.`normal` -> {
                // Overwrites the recipient on the caller's own message: Chat.send addresses the
                // locked resource, or the chat partner's bare JID when no resource is locked.
                chat.send(message)
            }

            else -> throw IllegalArgumentException("Message must be of type 'normal' or 'chat'")
        }
    }
}
