package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.functions.Predicate
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.utils.messaging.JidUtils

/**
 * Passes only the events of one chat. mode names the event type the stream carries: 3 and 9
 * message updates (edits), 6 affiliation updates, 7 messages, 8 subject updates.
 */
class MessageFilter(private val chatJid: String, private val mode: Int) : Predicate<Any> {

    override fun test(item: Any): Boolean {
        val itemChatJid = when (mode) {
            6 -> (item as MessageAffiliationUpdate).chatJid
            7 -> (item as Message).chatJid
            8 -> (item as MessageSubjectUpdate).chatJid
            else -> (item as MessageUpdate).chatJid
        }
        return JidUtils.isSameBareJid(itemChatJid, chatJid)
    }
}
