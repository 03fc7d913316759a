package net.evvotec.sip.domain.model.chatshistory

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.messaging.Chat

/**
 * modificationSource is mutable and feeds hashCode, so changing it while the chat is a HashSet
 * element or HashMap key leaves it in the wrong bucket. A null source hashes to 0.
 */
@StabilityInferred(parameters = 0)
data class RecentChat(
    val chat: Chat,
    var modificationSource: ModificationSource?,
) {
    // Hashes by the chat's identifier rather than by the whole chat
    override fun hashCode(): Int {
        return 31 * chat.jid.hashCode() + modificationSource.hashCode()
    }
}
