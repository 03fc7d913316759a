/*
 * A sealed result with two cases: an unchanged list, carrying a chatJid that may be null, or an
 * updated value of type T.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.model.messaging.Chat

internal sealed class AppliedChatEventResult<out T> {

    public class NotChangedList(public val chatJid: String?) : AppliedChatEventResult<Nothing>()

    public class UpdatedList<out T>(public val recentChats: T) : AppliedChatEventResult<T>()
}
