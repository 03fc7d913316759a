/*
 * Serves either as a predicate or as a save step, and type picks which. Type 0 returns whether the
 * RecentChat's jid equals the target chat's jid. Any other type saves the group through the events
 * processor's chat repository and returns an RxJava 1 Single that emits the group once the save
 * completes, or fails with the save's error.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.utils.extensions.toRxJava1Completable

class RecentChatOrGroupMapper(private val target: Any, private val type: Int) : (Any) -> Any {
    override fun invoke(t: Any): Any {
        return when (type) {
            0 -> (t as RecentChat).chat.chatJid == (target as Chat).chatJid
            else -> {
                val group = t as CompanySmsGroup
                (target as CompanySmsGroupEventsProcessor)
                    .chatRepository.saveSmsGroup(group)
                    .toRxJava1Completable()
                    .toSingleDefault(group)
            }
        }
    }
}
