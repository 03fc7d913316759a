/*
 * Turns a company SMS Chat into a possibly rebuilt chat whose sms groups and name are filled from
 * a group map, or adds restricted contacts to a chat; selector picks which. The constructor's data
 * is the group map for selectors 0 and 1 and the target Chat otherwise. Results are RxJava 1
 * Singles returned as Any, so callers cast them.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.utils.extensions.RxExtensions

import rx.Single

class CompanySmsChatLoader(
    private val interactor: CompanySmsRecentInteractor,
    private val data: Any,
    private val selector: Int
) : (Any) -> Any {

    override fun invoke(t: Any): Any {
        return when (selector) {
            0 -> {
                val chat = t as Chat
                val contactMap = data as Map<*, *>
                // Any error from the callable or from generateProvisionalChatFromMessage falls
                // back to the unchanged chat, while a successful rebuild keeps the old chat's
                // name. The fill steps run after the fallback, so both paths get them. Sender
                // filling goes first because naming reads smsGroupJids.
                Single.fromCallable(MessageOptionalCallable(chat.lastMessage, 1))
                    .flatMap { lastMessageId -> interactor.generateProvisionalChatFromMessage(chat.jid, lastMessageId) }
                    .map { provisional -> provisional.apply { name = chat.name } }
                    .onErrorReturn { chat }
                    .map { result ->
                        result.apply {
                            fillMissingLastMessageSender(this, contactMap)
                            fillMissingChatName(this, contactMap)
                        }
                    }
            }
            // Runs the same steps as selector 0.
            1 -> {
                val chat = t as Chat
                val contactMap = data as Map<*, *>
                Single.fromCallable(MessageOptionalCallable(chat.lastMessage, 1))
                    .flatMap { lastMessageId -> interactor.generateProvisionalChatFromMessage(chat.jid, lastMessageId) }
                    .map { provisional -> provisional.apply { name = chat.name } }
                    .onErrorReturn { chat }
                    .map { result ->
                        result.apply {
                            fillMissingLastMessageSender(this, contactMap)
                            fillMissingChatName(this, contactMap)
                        }
                    }
            }
            else -> {
                val contacts = t as Collection<String>
                interactor.addContactsAndRestrictionsToChatUseCase
                    .addRestrictedContacts(data as Chat, contacts)
                    .let(RxExtensions::toRxJava1Single)
            }
        }
    }

    // Company SMS chats take their groups from the last message's author when none are known yet.
    private fun fillMissingLastMessageSender(chat: Chat, groupNames: Map<*, *>) {
        val lastMessage = chat.lastMessage as? Message ?: return
        // Only an empty group list is filled, and only with a jid the map knows. For example, no
        // groups, author "g1" and map {"g1": "Sales"} give ["g1"].
        if (chat.smsGroupJids.isEmpty() && groupNames.containsKey(lastMessage.userJid)) {
            chat.smsGroupJids.add(lastMessage.userJid)
        }
    }

    // A chat without a name is named after the first of its groups found in groupNames.
    private fun fillMissingChatName(chat: Chat, groupNames: Map<*, *>) {
        if (!chat.name.isNullOrEmpty()) return
        // Takes the first group whose map value is a String, so ["g1"] with the map above gives
        // "Sales". With no match the name becomes null, even if it was an empty string.
        chat.name = chat.smsGroupJids.firstNotNullOfOrNull { groupNames[it] as? String }
    }
}
