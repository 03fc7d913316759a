/*
 * Adapts filterRecentChats into an RxJava 3 mapping function, so a chat list can be filtered for
 * recent display inside a map step.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.messaging.Chat

internal class ServerChatsFilter(private val interactor: CompanySmsRecentInteractor) :
    Function<List<Chat>, Collection<Chat>> {
    override fun apply(chats: List<Chat>): Collection<Chat> {
        return interactor.filterRecentChats(chats)
    }
}
