package net.evvotec.sip.data.model.messaging.mapper

import java.lang.ref.WeakReference
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MultiUserChat

class MucChatWrapper constructor(chatJid: String, chat: MultiUserChat) : ChatWrapper(chatJid) {
    /**
     * Held weakly so the wrapper never keeps the chat alive.
     */
    val chatRef = WeakReference(chat)

    override fun send(message: Message) {
        // Once the chat has been collected, the message is dropped silently.
        val chat = chatRef.get() ?: return

        val messageBuilder = message.asBuilder()
        // MultiUserChat.sendMessage runs the chat's message interceptors, then addresses the room
        // and sets the type after them, so groupchat always wins.
        chat.sendMessage(messageBuilder)
    }
}
