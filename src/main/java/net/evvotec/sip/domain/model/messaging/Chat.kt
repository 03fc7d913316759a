/*
 * Chat holds one conversation's state: its jid, mode, latest stanza, draft, timestamps, flags,
 * participants and restrictions. Many properties are aliases that read or write the same backing
 * field, so setting lastMessage also changes lastStanza, stanza and latestMessage. Identity is the
 * jid alone: equals and hashCode ignore every other field, so a chat stays equal to itself while
 * its contents change. compareTo orders chats in a list, and the is* methods classify a chat by
 * its ChatMode.
 */
package net.evvotec.sip.domain.model.messaging

import kotlin.math.max

class Chat(
    val jid: String,
    var name: String?,
    var mode: ChatMode,
    var mentionTime: Long,
    var isPinned: Boolean,
    var isMuted: Boolean,
    var isHidden: Boolean,
    var lastStanza: IChatStanza?,
    var lastReadTime: Long,
    var draft: ChatMessageDraft?,
    val createdTime: Long,
    var description: String?,
    var lastMessageTime: Long,
    var lastUpdateTime: Long
) : Comparable<Chat> {

    // The same fields under the other names the callers use
    val chatJid: String get() = jid
    var chatName: String?
        get() = name
        set(value) { name = value }
    val subject: String? get() = name
    var chatMode: ChatMode
        get() = mode
        set(value) { mode = value }
    var lastMessage: IChatStanza?
        get() = lastStanza
        set(value) { lastStanza = value }
    val stanza: IChatStanza? get() = lastStanza
    val latestMessage: IChatStanza? get() = lastStanza
    val messageDraft: ChatMessageDraft? get() = draft
    var mentionTimeStamp: Long
        get() = mentionTime
        set(value) { mentionTime = value }
    val mentionTimestampMs: Long get() = mentionTime
    val creationTime: Long get() = createdTime
    val updateTime: Long get() = lastUpdateTime
    var lastMessageTimestamp: Long
        get() = lastMessageTime
        set(value) { lastMessageTime = value }
    val lastMessageTimeStamp: Long get() = lastMessageTime
    val lastStanzaTime: Long get() = lastMessageTime
    var lastMessageUpdateTimestamp: Long
        get() = lastUpdateTime
        set(value) { lastUpdateTime = value }

    /** The body of the last message, when the last stanza is a message. */
    val lastMessageText: String? get() = (lastStanza as? Message)?.body

    /** Chats sort by it when both have one; zero means none (see compareTo). */
    var lastActivity: Long = 0
    var isArchived: Boolean = false
    var isFavorite: Boolean = false
    var isFederated: Boolean = false
    var isPersisted: Boolean = false
    var synced: Boolean = false
    var pinTime: Long = 0
    val pinnedAt: Long get() = pinTime
    var chatMarkerTimestamp: Long = 0
    var lastReadMessageId: String? = null
    var mentionsCount: Int = 0
    var unreadMentionsCount: Int = 0
    var historyClearTime: Long = 0
    var lastPreloadTime: String? = null
    var ownerJid: String? = null
    var avatarUrl: String? = null
    /** Local-only key/value data; a copy merged with server data keeps the local one. */
    var extras: Map<String, String> = emptyMap()
    var smsGroupJids: MutableSet<String> = mutableSetOf()

    /** Made on this device and not yet known to the server. */
    var isLocal: Boolean = false
    var lastStanzaSeen: Boolean = false
    var reply: MessageReply? = null
    var mentions: List<MessageMention> = emptyList()

    /**
     * Replaces the whole list rather than merging into it.
     */
    fun updateMentions(mentions: List<MessageMention>) {
        this.mentions = mentions
    }

    /** What the participants' restrictions forbid in this chat. */
    val restrictions: MutableSet<Restrictions> = mutableSetOf()

    enum class Restrictions {
        PRESENCE_NOT_ALLOWED,
        ATTACHMENTS_NOT_ALLOWED,
        REACTIONS_NOT_ALLOWED,
        EDIT_NOT_ALLOWED,
        REPLIES_NOT_ALLOWED,
        ADD_TO_CHANNEL_NOT_ALLOWED
    }

    /**
     * Kept at zero or above only when set through updateUnreadCount; direct assignment is not
     * checked.
     */
    var unreadCount: Int = 0
    var isMarkedAsUnread: Boolean = false
    /** A channel the user reads without having joined it: no composing or mentions. */
    var isReadOnly: Boolean = false
    var lastMessageStatus: MessageStatus? = null
    var messageStatus: MessageStatus?
        get() = lastMessageStatus
        set(value) { lastMessageStatus = value }
    var lastReadTimestamp: Long? = null
    var syncTimestamp: Long = 0

    /**
     * participantJids and memberJids return this same set, so a change through any of them shows
     * in all, and reassigning participants changes what both return.
     */
    var participants: MutableSet<String> = mutableSetOf()
    val participantJids: MutableSet<String> get() = participants
    val memberJids: MutableSet<String> get() = participants

    fun addParticipant(participant: String) {
        participantJids.add(participant)
    }

    /**
     * Both delegate to setParticipants, which replaces the set rather than adding to it.
     */
    fun updateParticipants(participantJids: Collection<String>?) = setParticipants(participantJids)

    fun setParticipantJids(participantJids: Collection<String>?) = setParticipants(participantJids)

    // Chats without last activity sort newest message/draft first; chats with last activity sort by it, newest first
    override fun compareTo(other: Chat): Int =
        if (!hasLastActivity() && other.hasLastActivity().not()) {
            // Example: this chat has a message at 100 and a draft at 200, the other only a message
            // at 150; the result is 150.compareTo(200) = -1, so this chat, with the newer 200,
            // sorts first. A missing message or draft counts as 0.
            max(other.lastMessage?.timestamp ?: 0L, other.draft?.timestamp ?: 0L)
                .compareTo(max(lastMessage?.timestamp ?: 0L, draft?.timestamp ?: 0L))
        } else if (hasLastActivity() && other.hasLastActivity()) {
            // When both have lastActivity the larger sorts first, e.g. 500 before 300. When only
            // one has it, that chat sorts first, because the final branch returns 1 when only the
            // other has it.
            other.lastActivity.compareTo(lastActivity)
        } else if (other.hasLastActivity()) 1 else -1

    fun isCompanyNumber(): Boolean = chatMode == ChatMode.COMPANY_NUMBER

    fun isCompanySmsGroup(): Boolean = isCompanyNumber()

    /** A company SMS group's chat: a company-number chat. */
    fun isCompanySmsChat(): Boolean = isCompanyNumber()

    fun isGroup(): Boolean = isGroupChat()

    /**
     * PUBLIC and PRIVATE are channels; isGroupChat adds COMPANY_NUMBER and GROUP_MMS to these.
     */
    fun isChannel(): Boolean = chatMode == ChatMode.PUBLIC || chatMode == ChatMode.PRIVATE

    fun isSingle(): Boolean = chatMode == ChatMode.REGULAR

    fun isSingleChat(): Boolean = isSingle()

    fun isSmsChat(): Boolean = chatMode == ChatMode.SMS

    fun isSmsGroup(): Boolean = chatMode == ChatMode.GROUP_MMS

    val isMms: Boolean get() = isSmsGroup()

    /** A chat with someone outside the company: SMS and MMS. */
    fun isExternal(): Boolean = isSms()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so null or any non-Chat is unequal.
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
     * Zero or a negative value counts as no activity, which sends the chat to the message/draft
     * ordering in compareTo.
     */
    fun hasLastActivity(): Boolean = lastActivity > 0

    fun isPublic(): Boolean = chatMode == ChatMode.PUBLIC

    /** A chat still in use: neither hidden nor archived. */
    fun isActive(): Boolean = !isHidden && !isArchived

    override fun hashCode(): Int = chatJid.hashCode()

    /**
     * SMS and GROUP_MMS; isExternal returns this result.
     */
    fun isSms(): Boolean = chatMode == ChatMode.SMS || chatMode == ChatMode.GROUP_MMS

    /**
     * Joins participant jids with the default comma-and-space separator.
     */
    fun printableString(): String =
        "chatJid:$chatJid, chatMode:$chatMode, participantJids:[${participantJids.joinToString { it }}]"

    /**
     * Clears first, so null or an empty collection leaves no participants; duplicates collapse
     * because the target is a set.
     */
    fun setParticipants(participantJids: Collection<String>?) {
        this.participantJids.clear()
        if (participantJids != null) {
            this.participantJids.addAll(participantJids)
        }
    }

    fun updateUnreadCount(unreadCount: Int) {
        // Negative counts clamp to zero, e.g. -3 becomes 0.
        this.unreadCount = if (unreadCount < 0) 0 else unreadCount
    }

    override fun toString(): String {
        // Group chats print jid, name, last message, participant count and mode; other chats print
        // only the last message.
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
