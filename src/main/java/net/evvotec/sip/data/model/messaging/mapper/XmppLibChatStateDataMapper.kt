/*
 * Converts the app's ChatState into the Smack library's chat state enum, one to one, with each
 * value mapped to the library value of the same name.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.model.messaging.xmpp.ChatState

class XmppLibChatStateDataMapper {
    companion object {
        /**
         * The when is an expression with no else branch, so adding a ChatState value fails
         * compilation until it is mapped here.
         */
        fun toLibChatState(chatState: ChatState) = when (chatState) {
            ChatState.ACTIVE -> org.jivesoftware.smackx.chatstates.ChatState.active
            ChatState.COMPOSING -> org.jivesoftware.smackx.chatstates.ChatState.composing
            ChatState.PAUSED -> org.jivesoftware.smackx.chatstates.ChatState.paused
            ChatState.INACTIVE -> org.jivesoftware.smackx.chatstates.ChatState.inactive
            ChatState.GONE -> org.jivesoftware.smackx.chatstates.ChatState.gone
        }
    }
}
