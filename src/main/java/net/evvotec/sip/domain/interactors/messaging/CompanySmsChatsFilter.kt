/*
 * Keeps only the company SMS chats from a recent-history result's list, as an RxJava 3 mapping
 * function.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult

internal object CompanySmsChatsFilter : Function<RecentHistoryResult, List<Chat>> {
    override fun apply(result: RecentHistoryResult): List<Chat> {
        return result.list.filter { chat: Chat -> chat.isCompanySmsChat() }
    }
}
