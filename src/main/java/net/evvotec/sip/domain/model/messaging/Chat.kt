package net.evvotec.sip.domain.model.messaging

import kotlin.math.max

class Chat(
    val chatJid: String,
    var chatName: String?,
    var chatMode: ChatMode,
    var lastActivity: Long,
    var isPinned: Boolean,
    var isArchived: Boolean,
    var isFavorite: Boolean,
    var lastMessage: IChatStanza?,
    var lastReadTime: Long,
    var draft: ChatMessageDraft?,
    val createdTime: Long,
    var lastMessageText: String?,
    var lastUpdateTime: Long,
    val creationTime: Long
) : Comparable<Chat> {

    var unreadCount: Int = 0
    var lastMessageStatus: MessageStatus? = null
    var lastReadTimestamp: Long? = null
    var syncTimestamp: Long = 0

    /**
     * A set, so adding the same participant jid twice keeps one entry.
     */
    val participantJids = mutableSetOf<String>()

    fun addParticipant(participant: String) {
        participantJids.add(participant)
    }

    // Chats without last activity sort newest message/draft first; chats with last activity sort by it, newest first
    override fun compareTo(other: Chat): Int =
        if (!hasLastActivity() && other.hasLastActivity().not()) {
            // Both lack activity, so the later of last message and draft wins. Example: this has a
            // message at 100, other a draft at 200, so other sorts first.
            max(other.lastMessage?.timestamp ?: 0L, other.draft?.timestamp ?: 0L)
                .compareTo(max(lastMessage?.timestamp ?: 0L, draft?.timestamp ?: 0L))
        } else if (hasLastActivity() && other.hasLastActivity()) {
            other.lastActivity.compareTo(lastActivity)
        } else if (other.hasLastActivity()) 1 else -1

    fun isCompanyNumber(): Boolean = chatMode == ChatMode.COMPANY_NUMBER

    /**
     * Equality and hashCode rest only on chatJid, so chats with the same jid but different state
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Chat::class.java != other.javaClass) return false
        other as Chat

        return chatJid == other.chatJid
    }

    fun isGroupChat(): Boolean =
        chatMode == ChatMode.PUBLIC
                || chatMode == ChatMode.PRIVATE
                || chatMode == ChatMode.COMPANY_NUMBER
                || chatMode == ChatMode.GROUP_MMS
                || chatMode == ChatMode.GROUP_MMS

    /**
     * Zero or negative lastActivity counts as no activity.
     */
    fun hasLastActivity(): Boolean = lastActivity > 0

    fun isPublic(): Boolean = chatMode == ChatMode.PUBLIC

    override fun hashCode(): Int = chatJid.hashCode()

    fun isSms(): Boolean = chatMode == ChatMode.SMS || chatMode == ChatMode.GROUP_MMS

    fun printableString(): String =
        "chatJid:$chatJid, chatMode:$chatMode, participantJids:[${participantJids.joinToString { it }}]"

    /**
     * Null clears the participants and leaves the set empty.
     */
    fun setParticipants(participantJids: Collection<String>?) {
        this.participantJids.clear()
        if (participantJids != null) {
            this.participantJids.addAll(participantJids)
        }
    }

    fun updateUnreadCount(unreadCount: Int) {
        // Negative counts clamp to zero, so -3 stores 0.
        this.unreadCount = if (unreadCount < 0) 0 else unreadCount
    }

    override fun toString(): String {
        return if (isGroupChat()) {
            val chatName = chatName
            val jid = chatJid
            val lastMessage = lastMessage
            val participants = participantJids.size
            val type = chatMode
            "GroupChat{jid=$jid chatName='$chatName', lastMessage=$lastMessage, participants=$participants}, mode=$type"
        } else {
            "Chat{lastMessage=$lastMessage}"
        }
    }
}
