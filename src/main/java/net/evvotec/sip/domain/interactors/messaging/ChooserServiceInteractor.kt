/*
 * Picks up to four recent one-to-one chats of the current user as share targets. It keeps only
 * chats whose contact is an Active Directory contact with an extension number. Chats come from the
 * chat repository, and each one is paired with a contact looked up by its JID. The pairs are
 * filtered after the lookup, so fewer than four may remain. Any failure gives an empty list
 * instead of an error.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase

class ChooserServiceInteractor(
    private val chatRepository: IChatRepository,
    private val getSingleContactByJid: GetSingleContactByJidUseCase,
    private val contactRepository: IContactRepository,
) : IChooserServiceInteractor {

    override fun getChooserTargets(): Single<List<ChatWithContact>> {
        val currentUserId = contactRepository.getCurrentUserDelegate().getUserJid()
        // flatMapSingle runs the lookups concurrently and emits them in completion order, so the
        // list may not keep the newest-first order from filterChatsList.
        return chatRepository.getChatDetails(currentUserId)
            .map(::filterChatsList)
            .flattenAsObservable { it }
            .flatMapSingle { chat ->
                getSingleContactByJid(chat.jid)
                    .map { ChatWithContact(chat, emptyList(), it) }
                    .onErrorReturnItem(ChatWithContact(chat, emptyList(), null))
            }
            .toList()
            .map { contacts ->
                contacts.filter { chatWithContact ->
                    val chatContact = chatWithContact.chatContact
                    // Non-AD contacts fail the safe cast, so their extension reads as empty and
                    // they are dropped before the type check is reached.
                    chatContact != null && (chatContact as? ActiveDirectoryContact)?.extension?.number.orEmpty().isNotEmpty() && chatContact.type == Contact.Type.ACTIVE_DIRECTORY
                }
            }
            .onErrorReturnItem(emptyList())
    }

    // Non-group chats, newest message first, at most four
    private fun filterChatsList(chats: List<Chat>): List<Chat> =
        chats.asSequence()
            .filterNot(Chat::isGroupChat)
            .filter { ContactMapperFunction(18)(it) as Boolean }
            .sortedByDescending { chat -> chat.latestMessage?.timestamp ?: 0L }
            .take(4)
            .toList()
}
