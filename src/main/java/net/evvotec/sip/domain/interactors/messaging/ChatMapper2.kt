/*
 * A one-argument function built around one chat: modes 0 and 1 both pair it with the received
 * contact in a new ChatWithContact, and any other mode copies a MuteStatus flag onto the chat
 * itself and returns that same chat.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.MuteStatus

class ChatMapper2(val chat: Chat?, val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val contact = obj as Contact
                return ChatWithContact(chat!!, chatContact = contact)
            }
            1 -> {
                val contact = obj as Contact
                return ChatWithContact(chat!!, chatContact = contact)
            }
            else -> {
                val muted = (obj as MuteStatus).isMuted
                // A null chat fails here, as it does in the other modes.
                val target = chat!!
                target.isMuted = muted
                return target
            }
        }
    }
}
