/*
 * Runs one fixed step on the source when called, and type picks the step. Types 0 and 2 turn a
 * chat list into its jids. Type 1 marks every mute status as muted and keeps its synced flag. Any
 * other type reads the loaded-chat forward mark from the processor's boundaries.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import java.util.concurrent.Callable
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus
import net.evvotec.sip.domain.model.messaging.MuteStatus

class HistoryBoundaryCallable(private val source: Any, private val type: Int) : Callable<Any> {
    override fun call(): Any {
        return when (type) {
            0 -> (source as ArrayList<Chat>).map { it.chatJid }
            1 -> (source as ArrayList<ChatMuteStatus>).map { (jid, muteStatus) ->
                ChatMuteStatus(jid, MuteStatus(true, muteStatus.isSynced))
            }
            2 -> (source as ArrayList<Chat>).map { it.chatJid }
            else -> {
                val boundaries = (source as Recent3ChatsHistoryProcessor).loadedHistoryBoundaries
                // The zero check and the read both happen while the boundaries' monitor is held. A
                // mark of 0 counts as unset and throws instead of being returned.
                synchronized(boundaries) {
                    if (boundaries.sharedPrefs.getLoadedChatForwardMark() == 0L) {
                        throw LoadedHistoryBoundaries.BoundaryNotSetException("Forward boundary not set")
                    }
                    boundaries.sharedPrefs.getLoadedChatForwardMark()
                }
            }
        }
    }
}
