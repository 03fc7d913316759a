/*
 * Acts as a function whose behaviour is fixed by mode at construction: modes 0 and 1 take a list
 * and return its first element as a CompanySmsGroup, mode 2 decides whether a ChatWithContact
 * matches chatName, and every other mode compares a Pair's first value with chatName. Input is
 * cast without checks, so a value of the wrong type for the mode throws ClassCastException.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ChatLookupFunction(private val chatName: String, private val mode: Int) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        return when (mode) {
            0 -> {
                val groups = param as List<*>
                // An empty list ends the lookup with a RuntimeException naming the chat, never a
                // default value.
                if (groups.isEmpty()) {
                    throw RuntimeException("Not found any groups for chat $chatName")
                }
                groups[0] as CompanySmsGroup
            }

            1 -> {
                val groups = param as List<*>
                if (groups.isEmpty()) {
                    throw RuntimeException("Not found any groups for chat $chatName")
                }
                groups[0] as CompanySmsGroup
            }

            2 -> {
                val chatWithContact = param as ChatWithContact
                // Name, subject and display-name tests ignore case, but only the first participant
                // JID whose local part passes PhoneUtils.isPhoneNumber is tested, and that test is
                // case-sensitive.
                val chat = chatWithContact.chat
                // matches the chat's own texts, any mapped contact text or the first phone participant
                chat.name?.contains(chatName, ignoreCase = true) == true ||
                    chat.subject?.contains(chatName, ignoreCase = true) == true ||
                    chatWithContact.participants.asSequence()
                        .map { it.displayName }
                        .any { (it as String).contains(chatName, ignoreCase = true) } ||
                    chat.participantJids
                        .map { JidUtils.getLocalPart(it) }
                        .firstOrNull { PhoneUtils.isPhoneNumber(it) }
                        ?.contains(chatName, ignoreCase = false) == true
            }

            else -> {
                val response = param as Pair<*, *>
                response.first == chatName
            }
        }
    }
}
