/*
 * Holds one chat row's display data for the chat list and orders rows through compareTo. Pinned
 * chats come first, most recently pinned on top, then the rest by newest last item, with chats
 * lacking a last item at the end. Equality and hash code cover every constructor value, so two
 * instances for the same chatJid are unequal if any field differs, such as unreadCount.
 */
package net.evvotec.sip.ui.mvp.model.chat

import net.evvotec.sip.domain.model.messaging.ChatMode

class UiChat(
    val chatJid: String,
    val chatName: String?,
    val isGroupChat: Boolean,
    isSmsChat: Boolean,
    val isCompanySms: Boolean,
    isMuted: Boolean,
    isEncrypted: Boolean,
    isArchived: Boolean,
    val pinTimestamp: Long,
    val participants: List<Any>,
    val lastChatItem: ChatItem?,
    val lastChatItemStatus: UiMessageStatus?,
    val lastChatItemOwnerName: String?,
    val lastChatItemOwnerJid: String,
    val chatMode: ChatMode,
    val unreadCount: Int,
    val isMessagingDisabled: Boolean,
    val isHidden: Boolean
) : Comparable<UiChat> {

    val isMuted: Boolean = isMuted
    val isSmsChat: Boolean = isSmsChat

    val isEncrypted: Boolean = isEncrypted

    val isArchived: Boolean = isArchived

    /**
     * Computed once from chatMode at construction; it is not a separate constructor value.
     */
    val isPublic: Boolean = chatMode == ChatMode.PUBLIC

    /**
     * Any pinTimestamp of zero or below counts as unpinned, so 0 marks an unpinned chat.
     */
    val isPinned: Boolean
        get() = this.pinTimestamp > 0

    /**
     * Sorts newest first; a negative result puts this chat above other.
     */
    override fun compareTo(other: UiChat): Int {
        // Exactly one of the two is pinned, and the pinned one wins regardless of timestamps.
        return if ((this.isPinned || other.isPinned)
            && !(this.isPinned && other.isPinned)
        ) {
            if (this.isPinned) {
                -1
            } else {
                1
            }
        } else if (this.isPinned && other.isPinned) {
            // Both are pinned: other is compared against this so the larger pinTimestamp sorts
            // first, for example 200 before 100.
            other.pinTimestamp.compareTo(this.pinTimestamp)
        } else if (this.lastChatItem == null && other.lastChatItem == null) {
            0
        } else if (this.lastChatItem == null) {
            1
        } else if (other.lastChatItem == null) {
            -1
        } else {
            // The arguments are swapped to sort descending, so a last item at timestamp 900 comes
            // before one at 500.
            java.lang.Long.compare(
                other.lastChatItem.timestamp,
                this.lastChatItem.timestamp
            )
        }
    }

    /**
     * Compares all eighteen constructor values; isPublic and isPinned follow from chatMode and
     * pinTimestamp, so they need no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiChat) return false

        if (this.chatJid != other.chatJid) return false
        if (this.chatName != other.chatName) return false
        if (this.isGroupChat != other.isGroupChat) return false

        if (this.isSmsChat != other.isSmsChat) return false

        if (this.isCompanySms != other.isCompanySms) return false
        if (this.isMuted != other.isMuted) return false

        if (this.isEncrypted != other.isEncrypted) return false

        if (this.isArchived != other.isArchived) return false

        if (this.pinTimestamp != other.pinTimestamp) return false
        if (this.participants != other.participants) return false
        if (this.lastChatItem != other.lastChatItem) return false
        if (this.lastChatItemStatus != other.lastChatItemStatus) return false
        if (this.lastChatItemOwnerName != other.lastChatItemOwnerName) return false
        if (this.lastChatItemOwnerJid != other.lastChatItemOwnerJid) return false
        if (this.chatMode != other.chatMode) return false
        if (this.unreadCount != other.unreadCount) return false
        if (this.isMessagingDisabled != other.isMessagingDisabled) return false
        return this.isHidden == other.isHidden
    }

    /**
     * Combines the same fields in the same order as equals, multiplying by 31 and using 0 for null
     * values. Any field dropped from equals must also be dropped here, or equal chats could hash
     * differently.
     */
    override fun hashCode(): Int {
        var result: Int = this.chatJid.hashCode()
        result = 31 * result + (if (this.chatName != null) this.chatName.hashCode() else 0)
        result = 31 * result + this.isGroupChat.hashCode()

        result = 31 * result + this.isSmsChat.hashCode()

        result = 31 * result + this.isCompanySms.hashCode()
        result = 31 * result + this.isMuted.hashCode()

        result = 31 * result + this.isEncrypted.hashCode()

        result = 31 * result + this.isArchived.hashCode()

        result = 31 * result + this.pinTimestamp.hashCode()
        result = 31 * result + this.participants.hashCode()
        result = 31 * result + (if (this.lastChatItem != null) this.lastChatItem.hashCode() else 0)
        result = 31 * result + (if (this.lastChatItemStatus != null) this.lastChatItemStatus.hashCode() else 0)
        result = 31 * result + (if (this.lastChatItemOwnerName != null) this.lastChatItemOwnerName.hashCode() else 0)
        result = 31 * result + this.lastChatItemOwnerJid.hashCode()
        result = 31 * result + this.chatMode.hashCode()
        result = 31 * result + this.unreadCount
        result = 31 * result + this.isMessagingDisabled.hashCode()
        result = 31 * result + this.isHidden.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiChat[chatJid='" + this.chatJid + '\''.toString() +
                ", chatName='" + this.chatName + '\''.toString() +
                ", isGroupChat=" + this.isGroupChat +
                ", isSmsChat:" + this.isSmsChat +
                ", mIsMuted=" + this.isMuted +
                ", pinTimestamp=" + this.pinTimestamp +
                ", lastChatItem=" + this.lastChatItem +
                ", lastChatItemStatus=" + this.lastChatItemStatus +
                ", participants=" + this.participants + "], mIsCompanySms=" + this.isCompanySms +
                "lastChatItemOwnerName=" + this.lastChatItemOwnerName
    }
}
