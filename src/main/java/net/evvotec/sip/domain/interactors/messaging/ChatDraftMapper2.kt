/*
 * Maps one value according to id. Ids 0 and 1 pass a chat jid to a ChatObservableLoader built with
 * the same id and the ChatInteractor held in arg. Any other id pairs the ChatMessageDraft in arg
 * with the contacts cache of an incoming MessageWithContact.
 */
package net.evvotec.sip.domain.interactors.messaging

import java.util.function.Function
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.ChatMessageDraftWithContact
import net.evvotec.sip.domain.model.messaging.MessageWithContact

class ChatDraftMapper2(val arg: Any, val id: Int) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        when (id) {
            0 -> {
                val chatJid = input as String
                val interactor = arg as ChatInteractor
                return ChatObservableLoader(interactor, 0).apply(chatJid)
            }

            1 -> {
                val chatJid = input as String
                val interactor = arg as ChatInteractor
                return ChatObservableLoader(interactor, 1).apply(chatJid)
            }

            else -> {
                // Only the contacts cache is kept; the message itself is dropped.
                val messageWithContact = input as MessageWithContact
                val draft = arg as ChatMessageDraft
                val contactsCache = messageWithContact.contactsCache
                return ChatMessageDraftWithContact(draft, contactsCache)
            }
        }
    }
}
