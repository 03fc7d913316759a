/*
 * Holds a ChatsHistory together with a collection of removed chat jids, with value equality over
 * both fields. removedChatJids is compared with the collection's own equals, so a List matches
 * only in the same order, while a Set ignores order.
 */
package net.evvotec.sip.domain.model.chatshistory

class ChatsHistoryProviderResult(
    val chatsHistory: ChatsHistory,
    val removedChatJids: Collection<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatsHistoryProviderResult) return false

        if (chatsHistory != other.chatsHistory) return false
        if (removedChatJids != other.removedChatJids) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chatsHistory.hashCode()
        result = 31 * result + removedChatJids.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatsHistoryProviderResult(chatsHistory=$chatsHistory, removedChatJids=$removedChatJids)"
    }

}
