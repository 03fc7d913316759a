/*
 * A one-argument function that writes drafts onto chats and returns the chats it changed; mode 0
 * handles one chat, any other mode a whole list.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.utils.messaging.DraftUtils

class ChatDraftAssigner(val value: Any?, val mode: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val chat = obj as Chat
                // A null value clears the chat's draft.
                chat.draft = value as ChatMessageDraft?
                return chat
            }
            else -> {
                val drafts = obj as Collection<ChatMessageDraft>
                val chats = value as List<Chat>
                for (chat in chats) {
                    // Each chat gets whatever DraftUtils.findDraft picks from drafts for its
                    // chatJid; the list passed in as value is changed in place and returned.
                    chat.draft = DraftUtils.findDraft(chat.chatJid, drafts)
                }
                return chats
            }
        }
    }
}
