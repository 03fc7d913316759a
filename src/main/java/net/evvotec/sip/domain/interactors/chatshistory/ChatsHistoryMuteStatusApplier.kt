/*
 * Copies fetched mute flags onto the chats of one ChatsHistory, as an Rx function that maps a
 * jid-to-MuteStatus map to the history.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.chatshistory.ChatsHistory
import net.evvotec.sip.domain.model.messaging.MuteStatus

private class ChatsHistoryMuteStatusApplier(
    private val chatsHistory: ChatsHistory
) : Function<Map<String, MuteStatus>, ChatsHistory> {

    override fun apply(jidToMuteStatus: Map<String, MuteStatus>): ChatsHistory {
        // Mutates the held history in place and returns that same instance, not a copy.
        return chatsHistory.apply {
            chatList.forEach { chat ->
                val muteStatus = jidToMuteStatus[chat.jid]

                // A chat whose jid is missing from the map keeps its current isMuted; e.g. a map
                // holding only a, applied to chats a and b, changes only a.
                if (muteStatus != null) {
                    chat.isMuted = muteStatus.isMuted
                }
            }
        }
    }
}
