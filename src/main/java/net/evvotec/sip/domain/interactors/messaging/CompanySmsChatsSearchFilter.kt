package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.Chat
import rx.functions.Func1

/**
 * Keeps the chats whose name or jid contains the search string, ignoring case.
 */
class CompanySmsChatsSearchFilter(private val searchString: String) : Func1<Any?, List<Chat>> {

    override fun call(chats: Any?): List<Chat> {
        return (chats as Collection<Chat>).filter { chat ->
            chat.name?.contains(searchString, ignoreCase = true) == true ||
                chat.jid.contains(searchString, ignoreCase = true)
        }
    }
}
