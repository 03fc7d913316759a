package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.model.messaging.Chat

/**
 * The outcome of applying a chat event: either the list is unchanged, or a new recent-chats list.
 */
internal sealed class AppliedChatEventResult {

    public class NotChangedList(public val chatJid: String?) : AppliedChatEventResult()

    public class UpdatedList(public val recentChats: List<Chat>) : AppliedChatEventResult()
}
