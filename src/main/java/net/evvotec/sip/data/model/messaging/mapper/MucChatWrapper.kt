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
        for (interceptor in chat.t) {
            interceptor.a(messageBuilder, chat)
        }
        messageBuilder.A = chat.b
        // Set after the interceptors run, so groupchat always wins.
        messageBuilder.w0 = Message.Type.groupchat
        val finalMessage = Message(messageBuilder)
        chat.a.y(finalMessage)
    }
}
