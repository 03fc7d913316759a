/*
 * Supplies a stream of chat events and applies one event to a history, returning recent chats plus
 * an optional string.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.chatshistory.RecentChat

interface IChatEventsProcessor {

    fun getEvents(): Flowable<ChatEvent>

    fun processEvent(history: ChatsHistory, event: ChatEvent): Pair<List<RecentChat>, String?>
}
